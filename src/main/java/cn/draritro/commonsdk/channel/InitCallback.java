/*
 * Handles the TMGameSDK init result: code 100 starts the SDK login on the adapter's current
 * activity, and any other code is only logged, so the login flow stops there.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.tmgame.TMCallBackListener;

class InitCallback  implements TMCallBackListener {
	final TianWanSdkAdapter owner;
	InitCallback(TianWanSdkAdapter owner) {
		this.owner=owner;
	}

	@Override
	public void callback(int statuscode, String msg) {
		CommonSdkLogger.log("SDK初始化接口返回数据statuscode:"+statuscode+" msg:"+msg);
		switch (statuscode) {
			case 100: {
				CommonSdkLogger.log("chushihuachengg");
				owner.loginSdk(owner.activity);
				break;
			}
			default:
				break;
		}
	}
}
