/*
 * Uploads one status event for the static Xunlei uid on a worker thread, then sets the shared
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
class XunleiEventTask implements Runnable {

	final XunleiSdk owner;
	private final int eventId;

	XunleiEventTask(XunleiSdk owner, int eventId) {
		super();
		this.owner = owner;
		this.eventId = eventId;
	}

	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportStatus(
				XunleiSdk.uid, eventId, "xunlei" );
		PhoneInfoUtil.isFirst = true;
		// The Looper is quit before loop, so loop returns at once and the thread can finish.
		Looper.myLooper().quit();
		Looper.loop();
	}

}
