/*
 * On login code 1, stores the user id statically, reports success with an empty name, then reports
 * the id. Any other code calls the owner's failure handler.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginHelper;

import com.jiubang.game2324.LoginCallBack;

class Game3gLoginCallback implements LoginCallBack {
	Game3gLoginCallback(Game3gSdk sdk, Activity activity) {
		this.owner = sdk;
		this.activity = activity;
	}

	private final Activity activity;

	public void callback(int code, String userId, String userName) {
		if (1 == code) {
			Game3gSdk.uid = userId;

			LoginHelper.onLoginSuccess(activity, userId, "",
					"3g", this.owner.callBack);
			this.owner.reportUserId(userId);
		} else {

			this.owner.onLoginFailed();
		}
	}

	final Game3gSdk owner;
}
