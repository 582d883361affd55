/*
 * Tells ChannelManager, on a worker thread, which uid just logged in through Gfan; the uid text is
 * fixed when GfanLoginCallback starts the task.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class GfanUserIdTask implements Runnable {
	final GfanChannel channel;
	final String userId;

	GfanUserIdTask(GfanChannel channel, String userId) {
		this.channel = channel;
		this.userId = userId;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(channel.activity).reportLogin(userId, "gfan");
		Looper.myLooper().quit();
		Looper.loop();
	}
}
