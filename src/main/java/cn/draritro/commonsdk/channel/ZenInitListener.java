/*
 * Forwards the result of ZenGamePlatform.init to the common callback. Completion reports code 0
 * and ignores the returned string; an error logs the platform message and reports -1.
 */
package cn.draritro.commonsdk.channel;

import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class ZenInitListener implements RequestListener {
	final ZenSdk sdk;
	ZenInitListener(ZenSdk sdk) {
        this.sdk = sdk;
	}

	@Override
	public void onComplete(String arg0) {
		sdk.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void onError(ZenException arg0) {
		CommonSdkLogger.log(arg0.getErrorMessage() + "", "初始化失败 失败信息为");
		sdk.callBack.initOnFinish("初始化失败", -1);
	}
}
