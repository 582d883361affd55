/*
 * Turns the game SDK's init result into the common init callback: code 1 reports success, and any
 * other code reports failure.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonsdkState;

import com.jiubang.game2324.InitCallBack;

class Game3gInitCallback implements InitCallBack {
	Game3gInitCallback(Game3gSdk sdk, CommonSdkCallBack callBack) {
		this.callBack = callBack;
	}

	private final CommonSdkCallBack callBack;

	public void callback(int code) {
		if (1 == code) {
			callBack.initOnFinish("初始化成功",CommonsdkState.INIT_SUCCESS);
		} else {
			callBack.initOnFinish("初始化失败",CommonsdkState.INIT_FAIL);
		}
	}

}
