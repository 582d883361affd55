// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
// The login screen answers the listener at once, with itself and the stand-in account, or with status 100
// when a test sets cancel (the user closed it).
package com.appchina.usersdk;

import android.app.Activity;
import android.os.Bundle;

import com.appchina.model.LoginErrorMsg;

public class YYHLoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallBackListener listener = AccountManager.loginListener;
		AccountManager.loginListener = null;
		if (AccountManager.cancel) {
			listener.onLoginError(this, new LoginErrorMsg(100));
			finish();
		} else {
			AccountManager.account = AccountManager.loginAccount;
			listener.onLoginSuccess(this, AccountManager.account);
		}
	}
}
