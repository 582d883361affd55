/*
 * Background task that sends a status code for the logged-in user to the server; while userId is
 * empty nothing is sent.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class FanyueStatusReporter implements Runnable {
	private final FanyueAdapter adapter;
	private final int status;

	FanyueStatusReporter(FanyueAdapter adapter, int status) {
		this.adapter = adapter;
		this.status = status;
	}

	@Override
	public void run() {
		// The looper is prepared and quit before loop() so that loop() returns at once and the
		// thread finishes.
		Looper.prepare();
		String channelId = "fanyue";
		if (!TextUtils.isEmpty(adapter.userId)) {
			ChannelManager.getInstance(adapter.activity).reportStatus(""+adapter.userId, status, channelId);
		} 
		Looper.myLooper().quit();
		Looper.loop();
	}
}
