/*
 * Receives the result of the SDK's init-data request and forwards it to the common callback:
 * failure reports code -1 and logs the message, while success stores the init data on the adapter
 * and reports code 0.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.model.GameInitData;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

class AjbInitCallback implements GameInterface.GameInitDataCallback {
	final AjbSdkAdapter owner;
	final CommonSdkCallBack callBack;

	AjbInitCallback(AjbSdkAdapter owner, CommonSdkCallBack callBack) {
		this.owner = owner;
		this.callBack = callBack;
	}

	@Override
	public void onFail(NetMessage msg) {
		callBack.initOnFinish("初始化失敗", -1);
		CommonSdkLogger.log("初始化失敗錯誤信息為=" + msg, "initFailer");
	}

	@Override
	public void onSeccuss(GameInitData iniData) {
		owner.initData = iniData;
		callBack.initOnFinish("初始化成功", 0);
	}
}
