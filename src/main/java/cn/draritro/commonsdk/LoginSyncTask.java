/*
 * Runnable that reports a vivo login. When run, it passes the stored uid and the tag "vivo" to the
 * activity's ChannelManager.
 */
package cn.draritro.commonsdk;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelManager;

/**
 * vivo 登录后上报用户
 */
class LoginSyncTask implements Runnable {
	final Activity activity;
	final String vivoUid;

	LoginSyncTask(Activity activity, String vivoUid) {
		this.activity = activity;
		this.vivoUid = vivoUid;
	}

	@Override
	public void run() {
		ChannelManager.getInstance(activity).reportLogin(vivoUid, "vivo");
	}
}
