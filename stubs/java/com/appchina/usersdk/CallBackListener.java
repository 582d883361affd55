// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
package com.appchina.usersdk;

import android.app.Activity;

import com.appchina.model.ErrorMsg;
import com.appchina.model.LoginErrorMsg;

public abstract class CallBackListener {
	public abstract void onError(Activity activity, ErrorMsg errorMsg);

	public abstract void onLoginError(Activity activity, LoginErrorMsg errorMsg);

	public abstract void onLoginSuccess(Activity activity, Account account);
}
