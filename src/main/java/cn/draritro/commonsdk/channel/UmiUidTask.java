/*
 * Worker-thread body for UmiSdk.sendUid: reports the given uid to ChannelManager's login report
 * under the channel name "umi", with no login check.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class UmiUidTask implements Runnable {

	final UmiSdk owner;
	final String uid;

	UmiUidTask(UmiSdk owner, String uid) {
		this.owner = owner;
		this.uid = uid;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(this.uid, "umi");
		Looper.myLooper().quit();
		Looper.loop();
	}
	}
