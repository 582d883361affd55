/*
 * Maps the Pada SDK payment callbacks to the channel's charge result: failure reports status -2
 * whatever the error code, and success reports 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.pada.gamesdk.sdkinterface.IPayCallbackListener;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

class PadaPayListener implements IPayCallbackListener{
	final PadaChannel channel;
	PadaPayListener(PadaChannel channel){
		this.channel = channel;
	}
	
	public void onPadaPayFail(int errorCode) {
		// The error code is only logged, after the caller has been notified.
		channel.notifyChargeFailed();
		CommonSdkLogger.log("APP Sample", "onPadaPayFail errorCode:" + errorCode);
	}

	@Override
	public void onPadaPaySuccess(PadaOrderInfo orderInfo) {
		channel.notifyChargeSuccess();
		CommonSdkLogger.log("APP Sample", "onPadaPaySuccess orderInfo:" + orderInfo);
	}

}
