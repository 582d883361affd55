/*
 * Click handler for the exit dialog's logout choice. It closes the dialog, reports code 2 with the
 * current time to any registered login callback, then finishes the login screen.
 */
package cn.draritro.sdk;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final LoginAcitivity owner;

	LogoutClickListener(LoginAcitivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.exitDialog != null) {
			owner.exitDialog.dismiss();
			owner.exitDialog = null;
		}
		if (LoginAcitivity.loginCallBack != null) {
			LoginAcitivity.loginCallBack.callback(2, "", System.currentTimeMillis() + "", "", "登陆退出");
		}
		owner.finish();
	}
}
