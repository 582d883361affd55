// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
// The tool bar is a flag here. A test stands in for the user of its account centre: changeAccount calls the
// listener as the tool bar does.
package com.appchina.usersdk;

import android.app.Activity;

public class YYHToolBar {
	private static YYHToolBar instance;
	private final AccountCenterListener listener;
	private boolean shown;

	private YYHToolBar(AccountCenterListener listener) {
		this.listener = listener;
	}

	public static YYHToolBar getInstance(Activity activity, int position, int offset, int orientation,
			boolean showShop, AccountCenterListener listener, boolean showAccount, Object shopListener,
			boolean showMessage) {
		instance = new YYHToolBar(listener);
		return instance;
	}

	/** The tool bar last created, or null. */
	public static YYHToolBar current() {
		return instance;
	}

	public void show() {
		shown = true;
	}

	public boolean isShown() {
		return shown;
	}

	/** The user switches to another account in the account centre. */
	public void changeAccount(Account newAccount) {
		Account old = AccountManager.account;
		AccountManager.account = newAccount;
		listener.onChangeAccount(old, newAccount);
	}
}
