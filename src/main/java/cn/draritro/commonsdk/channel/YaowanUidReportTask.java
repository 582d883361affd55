/*
 * Reports one login for the given uid, tagged "yaowan", on a worker thread. YaowanSdk.reportLogin
 * starts it after a quick registration succeeds.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

/**
 * 统计登录次数
 *
 */
class YaowanUidReportTask implements Runnable {

	final YaowanSdk owner;
	private final String uid;

	YaowanUidReportTask(YaowanSdk owner, String uid) {
		super();
		this.owner = owner;
		this.uid= uid;
	}

	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(uid, "yaowan");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
