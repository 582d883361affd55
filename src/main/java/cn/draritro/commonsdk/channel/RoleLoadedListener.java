/*
 * Receives the role-loaded result from the payment SDK for its owning task; every status falls to
 * the empty default, so nothing is acted on.
 */
package cn.draritro.commonsdk.channel;

import com.jodo.paysdk.interfaces.RoleLoadedCallbackListener;

class RoleLoadedListener implements RoleLoadedCallbackListener{
	
	final RoleLoadedTask owner;
	
	RoleLoadedListener(RoleLoadedTask roleLoadedTask){
		this.owner = roleLoadedTask;
	}

	@Override
	public void onRoleLoadedFinished(int status, String result) {
		switch (status) {
		default:
			break;
		}
	}
}
