package cn.draritro.sdk;

import cn.draritro.sdk.api.ApiClient;

class SendCodeRunnable implements Runnable {
	final LoginAcitivity owner;

	SendCodeRunnable(LoginAcitivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		ApiClient.getInstance(owner).sendWindowLog(owner, "2");
	}
}
