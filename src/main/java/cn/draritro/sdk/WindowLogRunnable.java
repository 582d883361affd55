/*
 * Sends a window log with the value "2" through ApiClient for the owning login activity each time
 * it runs.
 */
package cn.draritro.sdk;

import cn.draritro.sdk.api.ApiClient;

class WindowLogRunnable implements Runnable {
	final LoginAcitivity owner;

	WindowLogRunnable(LoginAcitivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		ApiClient.getInstance(owner).sendWindowLog(owner, "2");
	}
}
