package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class YouleUidTask implements Runnable {

	final YouleSdk owner;
	final String uid;

	YouleUidTask(YouleSdk owner, String uid) {
		this.owner = owner;
		this.uid = uid;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Runs on its own thread. The looper quits before loop(), so the thread ends right after
		// the report.
		ChannelManager.getInstance(owner.activity).reportLogin(this.uid, "0");
		Looper.myLooper().quit();
		Looper.loop();
	}
	}
