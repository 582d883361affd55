/*
 * Payment listener for ZenGamePlatform. Completion logs the returned string and reports charge
 * status 0 without inspecting that string. An error logs the platform message and reports -2.
 */
package cn.draritro.commonsdk.channel;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class ZenPayListener implements RequestListener  {
	final ZenSdk sdk;

    ZenPayListener(ZenSdk sdk) { this.sdk = sdk; }
	@Override
	public void onComplete(String arg0) {
		CommonSdkLogger.log("充值回调结果="+arg0);
        sdk.onChargeSucceeded();
	}

	@Override
	public void onError(ZenException arg0) {
		CommonSdkLogger.log("充值回调结果="+arg0.getErrorMessage());
        sdk.onChargeFailed();
	}
}
