/*
 * Runnable that starts SDK initialisation with the login screen's fromId and gameId.
 */
package cn.draritro.sdk;

class KkkServiceStartRunnable implements Runnable {
	final LoginAcitivity owner;

	KkkServiceStartRunnable(LoginAcitivity owner) {
		this.owner = owner;
	}

	public void run() {
		KkkService.initSdk(owner, owner.fromId, owner.gameId);
	}
}
