/*
 * Reports a status code for the current user to the server on a worker thread, doing nothing while
 * userId is empty.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class PadaReportStatusTask implements Runnable {

	final PadaChannel channel;
	final int status;

	PadaReportStatusTask(PadaChannel channel, int status) {
		this.channel = channel;
		this.status = status;
	}

	@Override
	public void run() {
		Looper.prepare();
		if (!TextUtils.isEmpty(channel.userId)) {
			ChannelManager.getInstance(channel.activity).reportStatus(channel.userId + "", status, "pada");
		}
		// Quitting before loop lets loop return, so the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}

}
