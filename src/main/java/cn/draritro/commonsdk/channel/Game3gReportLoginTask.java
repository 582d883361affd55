/*
 * Runnable that reports a channel user id as a 3g login through ChannelManager on a worker thread,
 * using the owner's activity as read when it runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class Game3gReportLoginTask implements Runnable {

	Game3gReportLoginTask(Game3gSdk sdk, String uid) {
		this.owner = sdk;
		this.uid = uid;
	}

	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(this.owner.activity).reportLogin(this.uid,
				"3g");
		Looper.myLooper().quit();
		Looper.loop();
	}
	final Game3gSdk owner;
	private final String uid;
}
