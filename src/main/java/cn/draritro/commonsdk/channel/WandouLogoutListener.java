/*
 * Forwards the Wandou SDK's logout-finished event to the owning adapter's callback, with code 0.
 */
package cn.draritro.commonsdk.channel;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutListener implements OnLogoutFinishedListener {

	final WandouAdapter owner;

	WandouLogoutListener(WandouAdapter owner) {
		super();
		this.owner = owner;
	}

	public void onLoginFinished(LogoutFinishType t) {
		// Cleared before the callback runs, so anything the callback reads from the static player
		// already sees null.
		WandouAdapter.player = null;
		owner.callback.logoutOnFinish(t.toString(),0);
	}
}
