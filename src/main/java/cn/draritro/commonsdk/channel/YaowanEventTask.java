/*
 * Uploads one status event for the static Yaowan uid on a worker thread, then sets the shared
 * PhoneInfoUtil.isFirst flag back to true.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上传事件
 *
 */
class YaowanEventTask implements Runnable {

	final YaowanSdk owner;
	private final int eventId;

	YaowanEventTask(YaowanSdk owner, int eventId) {
		super();
		this.owner = owner;
		this.eventId = eventId;
	}

	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportStatus(
				YaowanSdk.uid, eventId, "yaowan" );
		PhoneInfoUtil.isFirst = true;
		// The Looper is quit before loop, so loop returns at once and the thread can finish.
		Looper.myLooper().quit();
		Looper.loop();
	}

}
