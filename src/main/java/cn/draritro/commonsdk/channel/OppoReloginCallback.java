/*
 * Handles the first step of a relogin. A failure reports a failed login right away, while a
 * success fetches the account's user info and hands the rest of the work to
 * OppoReloginUserInfoCallback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import com.nearme.gamecenter.open.api.ApiCallback;
import com.nearme.gamecenter.open.api.GameCenterSDK;

class OppoReloginCallback implements ApiCallback {

	final OppoSdk owner;
	final Activity activity;

	OppoReloginCallback(OppoSdk owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		owner.notifyLoginFailed();
	}

	@Override
	public void onSuccess(String content, int resultCode) {
		GameCenterSDK.getInstance().doGetUserInfo(new OppoReloginUserInfoCallback(this), activity);
	}

}
