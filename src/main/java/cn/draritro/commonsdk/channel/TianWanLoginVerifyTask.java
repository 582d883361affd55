/*
 * Checks the SDK login with the backend from a worker thread. It sends cpId, appId, the signature
 * key and the player name, then reads the status field of the JSON reply. On 100 it sets the
 * shared uid to the player name, tells the game the login succeeded and binds the uid. Any other
 * status is reported as a failure.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

import org.json.JSONObject;

class TianWanLoginVerifyTask implements Runnable {
	final TianWanSdkAdapter owner;
	TianWanLoginVerifyTask(TianWanSdkAdapter owner) {
		this.owner=owner;
	}
	@Override
	public void run() {
		Looper.prepare();
		try {
			String verifyJson = ChannelManager.getInstance(owner.activity).verifyLogin(owner.cpId, owner.appId, 			owner.loginKey,owner.loginName);
			JSONObject json = new JSONObject(verifyJson);
			CommonSdkLogger.log("天玩登陆json--" + json.toString());
			if(json.getInt("status")==100){// 验证成功
				TianWanSdkAdapter.uid=owner.loginName;
				CommonSdkLogger.log("uid--"+TianWanSdkAdapter.uid);
				LoginHelper.onLoginSuccess(owner.activity, TianWanSdkAdapter.uid, "", "tianwan", owner.callback);
				owner.bindUid(TianWanSdkAdapter.uid);
			} else {
				owner.onLoginFailed();
			}
			CommonSdkLogger.log("----"+json.getInt("status"));
		} catch (Exception e) {
			CommonSdkLogger.log("天玩登陆失败--登陆参数解析出错");
			owner.onLoginFailed();
			e.printStackTrace();
		}

		Looper.myLooper().quit();
		Looper.loop();
	}
}
