/*
 * On a worker thread, reports the server id to the backend under the tianwan channel, using the
 * static uid that login verification sets.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ServerIdTask implements Runnable {
	final TianWanSdkAdapter owner;
	final int serverId;
	ServerIdTask(TianWanSdkAdapter owner, int serverId) {
		this.owner = owner;
		this.serverId = serverId;
	}

	@Override
	public void run() {
		Looper.prepare();
		// uid is read when the task runs, not when it is created.
		ChannelManager.getInstance(owner.activity).reportStatus(TianWanSdkAdapter.uid, serverId, "tianwan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
