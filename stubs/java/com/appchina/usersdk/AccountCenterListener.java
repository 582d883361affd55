// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
package com.appchina.usersdk;

public interface AccountCenterListener {
	void onLogout();

	void onChangeAccount(Account oldAccount, Account newAccount);
}
