/*
 * Worker task that reports a role status for the current OPPO user id under channel "oppo" through
 * ChannelManager.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class ReportOppoStatusTask implements Runnable {

	final OppoSdk owner;
	final int status;

	ReportOppoStatusTask(OppoSdk owner, int status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run() {
		// Prepares a Looper for this thread, then quits it before loop, so loop returns at once
		// and the thread ends.
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportStatus(OppoSdk.userInfo.id, status, "oppo");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
