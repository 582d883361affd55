/*
 * Runnable that, when run, saves the session through the ApiClient's saveUserInfo. It then saves
 * it to AccountStore using the client's context, in that order.
 */
package cn.draritro.sdk.api;

import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.entry.UserSession;

/**
 * 登录成功（或改密）后在后台保存账号：SD 卡账号文件和本地账号库
 */
class LoginDispatchTask implements Runnable {
	final ApiClient owner;
	private UserSession account;

	LoginDispatchTask(ApiClient owner, UserSession account) {
		this.owner = owner;
		this.account = account;
	}

	@Override
	public void run() {
		owner.saveUserInfo(account);
		AccountStore.getInstance(owner.context).saveSession(account);
	}
}
