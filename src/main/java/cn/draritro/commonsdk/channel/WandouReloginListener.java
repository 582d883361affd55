/*
 * Restarts login once a logout finishes. It clears the adapter's static cached player, then calls
 * the adapter's login with the adapter's current activity and the login info captured when this
 * listener was built.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouReloginListener implements OnLogoutFinishedListener {

	final WandouAdapter owner;
	final CommonSdkLoginInfo loginInfo;

	WandouReloginListener(WandouAdapter owner, CommonSdkLoginInfo loginInfo) {
		super();
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	public void onLoginFinished(LogoutFinishType t) {
		WandouAdapter.player = null;
		
		owner.login(owner.activity,loginInfo);
	}
}
