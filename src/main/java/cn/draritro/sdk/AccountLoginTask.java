/*
 * LoginTask subclass whose request step logs in with the account and password through ApiClient.
 * The remember-password flag is read from the login panel's checkbox at the moment the request is
 * made.
 */
package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.api.ApiClient;

/**
 * 帐号密码登录（init_login），结果处理同 LoginTask
 */
class AccountLoginTask extends LoginTask {
	private Activity activity;
	private String account;
	private String password;

	public AccountLoginTask(LoginAcitivity owner, Activity activity, String account, String password) {
		super(owner, activity, account, password);
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	protected String requestLogin(Integer... params) {
		return ApiClient.getInstance(activity).login(account, password,
				owner.loginPanel.rememberPasswordCheckBox.isChecked());
	}
}
