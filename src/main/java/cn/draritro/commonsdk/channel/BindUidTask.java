/*
 * Reports the verified account to the backend as a tianwan login on its own thread, with a Looper
 * prepared while the call runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class BindUidTask implements Runnable {
	final TianWanSdkAdapter owner;
	final String uid;
	BindUidTask(TianWanSdkAdapter owner, String uid) {
		this.owner=owner;
		this.uid=uid;
	}
	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(uid, "tianwan");
		// The Looper is told to quit before loop(), so loop() returns at once and the thread ends
		// after the report.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
