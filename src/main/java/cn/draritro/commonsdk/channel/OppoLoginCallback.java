package cn.draritro.commonsdk.channel;

import android.app.Activity;

import com.nearme.gamecenter.open.api.ApiCallback;
import com.nearme.gamecenter.open.api.GameCenterSDK;

import cn.draritro.commonsdk.util.Logger2;

class OppoLoginCallback implements ApiCallback {

	final OppoSdk owner;
	final Activity activity;

	OppoLoginCallback(OppoSdk owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		Logger2.log(content);
		owner.notifyLoginFailed();
	}
	@Override
	public void onSuccess(String content, int resultCode) {
		GameCenterSDK.getInstance().doGetUserInfo(new OppoUserInfoCallback(this), activity);
	}

}
