/*
 * Reports a status code with the logged-in Gfan uid to ChannelManager from a worker thread, using
 * the same Looper prepare, quit and loop sequence as the other tasks so the thread ends after one
 * report.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class GfanStatusTask implements Runnable {
	final GfanChannel channel;
	final int status;

	GfanStatusTask(GfanChannel channel, int status) {
		this.channel = channel;
		this.status = status;
	}

	@Override
	public void run() {
		Looper.prepare();
		if(!TextUtils.isEmpty(channel.gfanUser.getUid()+"")){
			ChannelManager.getInstance(channel.activity).reportStatus(channel.gfanUser.getUid()+"", status, "gfan");
		}
		Looper.myLooper().quit();
		Looper.loop();
	}
}
