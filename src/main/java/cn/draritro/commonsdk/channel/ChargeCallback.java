/*
 * Receives the payment result from the TMGameSDK and forwards it to the adapter, which builds the
 * result for the game's callback.
 */
package cn.draritro.commonsdk.channel;

import com.tmgame.TMCallBackListener;
import com.tmgame.utils.TMLogger;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class ChargeCallback implements TMCallBackListener {
	final TianWanSdkAdapter owner;
	ChargeCallback(TianWanSdkAdapter owner) {
		this.owner=owner;
	}
	@Override
	public void callback(int statuscode, String msg) {
		TMLogger.d(this.getClass(), "充值返回值statuscode:"+statuscode);
		// Only 100 (success) and 101 (failure) are handled; any other code is logged and nothing
		// is forwarded.
		if(statuscode==100){
			owner.onChargeSuccess();
			CommonSdkLogger.log("充值成功");
		}else if(statuscode==101){
			owner.onChargeFailed();
			CommonSdkLogger.log("充值失败");
		}
	}
}
