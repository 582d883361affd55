/*
 * Worker task that reports a role status for the static ThreeKSdkAdapter.uid under channel "3k",
 * with the same Looper prepare-and-quit steps as the other tasks.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class ThreeKStatusTask implements Runnable {

	final ThreeKSdkAdapter owner;
	final int status;

	ThreeKStatusTask(ThreeKSdkAdapter owner, int status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportStatus(ThreeKSdkAdapter.uid, status, "3k");
		Looper.myLooper().quit();
		Looper.loop();
	}
}
