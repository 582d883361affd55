/*
 * Background task that tells the server a user logged in on this channel, using the uid captured
 * when the task was built rather than the adapter's current field.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class FanyueUserReporter implements Runnable {

	private final FanyueAdapter adapter;
    private final String uid;

    FanyueUserReporter(FanyueAdapter adapter, String uid) {
		this.adapter = adapter;
		this.uid = uid;
	}

	@Override
	public void run() {
		// Preparing, then quitting before loop(), lets the thread end right after the report.
		Looper.prepare();
		String channelId = "fanyue";
		ChannelManager.getInstance(adapter.activity).reportLogin(uid, channelId);
		Looper.myLooper().quit();
		Looper.loop();
	}

}
