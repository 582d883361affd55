/*
 * Runnable that reports a 3k login. When run, it passes the uid and the tag "3k" to the
 * ChannelManager of the adapter's activity, reading adapter.activity at that moment.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.ChannelManager;

/**
 * 3k 登录后上报用户 uid
 */
class ThreeKUidTask implements Runnable {
	private final ThreeKSdkAdapter adapter;
	private final String uid;

	ThreeKUidTask(ThreeKSdkAdapter adapter, String uid) {
		this.adapter = adapter;
		this.uid = uid;
	}

	@Override
	public void run() {
		ChannelManager.getInstance(adapter.activity).reportLogin(uid, "3k");
	}
}
