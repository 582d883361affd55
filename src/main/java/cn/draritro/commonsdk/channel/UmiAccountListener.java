/*
 * Relays Umi SDK login and logout events to the owning UmiSdk, keeping its current user and
 * reporting results through its callback.
 */
package cn.draritro.commonsdk.channel;

import net.umipay.android.GameUserInfo;
import net.umipay.android.interfaces.AccountCallbackListener;

import cn.draritro.commonsdk.util.LoginHelper;

class UmiAccountListener implements AccountCallbackListener {

	final UmiSdk owner;

	UmiAccountListener(UmiSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onLogin(int code, GameUserInfo userInfo) {
		// A nonzero code or a null user counts as a failed login; on success the user is stored
		// even when no callback is set.
		if(code == 0 && userInfo != null) {
			owner.userInfo = userInfo;
			if(owner.callback != null) {
				LoginHelper.onLoginSuccess(owner.activity, owner.userInfo.getUid(), "", "umi",owner.callback);
				owner.sendUid(owner.userInfo.getUid());
			}
		} else {
			if(owner.callback != null) {
				owner.notifyLoginFailed();
			}
		}
	}

	@Override
	public void onLogout(int code) {
		if(code == 0) {
			owner.userInfo = null;
			owner.callback.logoutOnFinish("注销成功", 0);
		} else {
			owner.callback.logoutOnFinish("注销失败", -1);
		}
	}
	}
