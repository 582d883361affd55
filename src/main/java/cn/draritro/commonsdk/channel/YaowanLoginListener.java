/*
 * Handles the Yaowan login result. Code 0 stores the platform uid, registers the login through
 * LoginHelper with an empty name, and reports it. Any other code notifies failure.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import com.yw.platform.YWCallBackListener;
import com.yw.platform.YWPlatform;

import cn.draritro.commonsdk.util.LoginHelper;

class YaowanLoginListener extends YWCallBackListener.OnLoginProcessListener {

	final YaowanSdk owner;

	final Activity activity;

	YaowanLoginListener(YaowanSdk owner,
			Activity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}

	public void finishLoginProcess(int code) {
		switch (code) {
		case 0: // 登陆成功
			// Concatenating with an empty string turns the uid into text. It is stored first
			// because the next two calls read this static.
			YaowanSdk.uid = ""
					+ YWPlatform.getInstance().ywGetUid();

			LoginHelper.onLoginSuccess(activity,
					YaowanSdk.uid,
					"",
					"yaowan",owner.callback);
			owner.reportLogin(YaowanSdk.uid);
			break;

		default:
			owner.notifyLoginFailed();
			break;
		}
	}
}
