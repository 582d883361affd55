/*
 * Reports one login for the given uid on a worker thread through the channel manager, with "0" as
 * the second argument.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

/**
 * 统计登录次数
 *
 */
class XunleiUidReportTask implements Runnable {

	final XunleiSdk owner;
	private final String uid;

	XunleiUidReportTask(XunleiSdk owner, String uid) {
		super();
		this.owner = owner;
		this.uid= uid;
	}

	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(uid, "0");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
