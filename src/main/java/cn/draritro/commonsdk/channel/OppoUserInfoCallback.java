/*
 * Second step of the OPPO login, created by OppoLoginCallback after login succeeds; it parses the
 * user-info response into the static OppoSdk.userInfo and completes the login through the owner.
 */
package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.ApiCallback;
import com.nearme.oauth.model.UserInfo;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

class OppoUserInfoCallback implements ApiCallback {

	final OppoLoginCallback loginCallback;

	OppoUserInfoCallback(OppoLoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		CommonSdkLogger.log(content);
		loginCallback.owner.notifyLoginFailed();
	}
	@Override
	public void onSuccess(String content, int resultCode) {
		OppoSdk.userInfo = new UserInfo(content);
		// The success callback gets the parsed id and username with the channel tag "oppo"; the
		// uid report to the server is started only after it returns.
		LoginHelper.onLoginSuccess(loginCallback.owner.activity, OppoSdk.userInfo.id, OppoSdk.userInfo.username, "oppo", loginCallback.owner.callBack);
		loginCallback.owner.saveUid(OppoSdk.userInfo.id);
	}

}
