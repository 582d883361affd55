/*
 * Click handler that logs in through the helper with the user id and name taken from the login
 * info, then closes the dialog it was given.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

class LoginClickListener implements View.OnClickListener {

	final LoginHelper outer;
	private Activity activity;
	private CommonBackLoginInfo info;
	private CommonSdkCallBack callback;
	private Dialog dialog;

	public LoginClickListener(LoginHelper outer, Activity activity, Dialog dialog, CommonBackLoginInfo info,
			CommonSdkCallBack callback) {
		this.outer = outer;
		this.activity = activity;
		this.info = info;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		outer.onAccountLogin(activity, info.userId, info.userName, callback);
		// The login call always runs first; the dialog is closed only if it exists and is still
		// showing.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
