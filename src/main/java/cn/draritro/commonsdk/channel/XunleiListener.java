/*
 * Forwards Xunlei SDK init and login results to the common SDK. Charge, activity-finish and logout
 * events only run the superclass handler. Init results go to the callback given to the
 * constructor, but login results go through the owner's callback, so these two may differ.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LoginHelper;

import com.xunlei.niux.mobilegame.sdk.listener.NiuxMobileGameListener;
import com.xunlei.niux.mobilegame.sdk.vo.User;

class XunleiListener extends NiuxMobileGameListener {

	final XunleiSdk owner;
	final CommonSdkCallBack callback;

	XunleiListener(XunleiSdk owner, CommonSdkCallBack callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	public void onAcitvityFinish() {
		super.onAcitvityFinish();
	}

	public void onChargeFinish(int result, String arg1, String arg2) {
		super.onChargeFinish(result, arg1, arg2);
	}

	public void onChargeStart(int result, String arg1, String arg2) {
		super.onChargeStart(result, arg1, arg2);
	}

	public void onLoginFinish(int result, User user) {
		super.onLoginFinish(result, user);
		// Login treats 0 as success. The uid is handed to LoginHelper, stored in the shared static
		// XunleiSdk.uid, and then reported.
		if (result == 0) {
			LoginHelper.onLoginSuccess(owner.activity,
					user.getUid(), user.getName(),
					"xunlei",owner.callback);
			
			XunleiSdk.uid = user.getUid();

			owner.reportLogin(user.getUid());

		} else {
			owner.notifyLoginFailed();
		}
	}

	public void onLogout() {
		super.onLogout();
	}

	public void onSDKInitialized(int result) {
		super.onSDKInitialized(result);
		// Init uses 200 as its success code, unlike login's 0. Any other value is reported with
		// -1.
		if (result == 200) {
			callback.initOnFinish("初始化成功", 0);
		} else {
			callback.initOnFinish("初始化失败", -1);
		}
	}

}
