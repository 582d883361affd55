/*
 * Login listener for ZenGamePlatform. A completed login passes the platform's JSON string to
 * ZenSdk.handleLoginResult. An error is logged and reported as a failed login with code -1.
 */
package cn.draritro.commonsdk.channel;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class ZenLoginListener implements RequestListener {
	final ZenSdk sdk;
	ZenLoginListener(ZenSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onComplete(String arg0) {
		sdk.handleLoginResult(arg0);
	}

	@Override
	public void onError(ZenException arg0) {
		CommonSdkLogger.log(arg0.getErrorMessage()+"", "login");
        sdk.onLoginFailed();
	}
}
