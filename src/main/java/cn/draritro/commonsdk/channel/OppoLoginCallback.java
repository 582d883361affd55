/*
 * First step of the OPPO login: a successful login triggers a user-info request whose answer goes
 * to OppoUserInfoCallback, while a failed login is logged and reported as a failure through the
 * owning OppoSdk.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import com.nearme.gamecenter.open.api.ApiCallback;
import com.nearme.gamecenter.open.api.GameCenterSDK;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class OppoLoginCallback implements ApiCallback {

	final OppoSdk owner;
	final Activity activity;

	OppoLoginCallback(OppoSdk owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		CommonSdkLogger.log(content);
		owner.notifyLoginFailed();
	}
	@Override
	public void onSuccess(String content, int resultCode) {
		GameCenterSDK.getInstance().doGetUserInfo(new OppoUserInfoCallback(this), activity);
	}

}
