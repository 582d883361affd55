/*
 * Maps the Youle init callback onto CommonSdkCallBack: status 1 reports success with 0, status 0
 * reports failure with -1, and any other status is only logged, so initOnFinish is never called
 * for it.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.xdwan.gamesdk.init.InitCallBackListener;

class YouleInitListener implements InitCallBackListener {

	final YouleSdk owner;
	final CommonSdkCallBack callback;

	YouleInitListener(YouleSdk owner, CommonSdkCallBack callBack) {
		this.owner = owner;
		this.callback = callBack;
	}

	@Override
	public void callback(int status, String msg) {
		CommonSdkLogger.log(msg, "init");
		switch (status) {
		case 0:// 初始化失败
			callback.initOnFinish("初始化失败", -1);
			break;
		case 1:// 初始化成功
			callback.initOnFinish("初始化成功", 0);
			break;
		default:
			break;
		}
		
	}

	
	}
