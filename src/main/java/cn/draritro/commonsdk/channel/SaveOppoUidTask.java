/*
 * Worker task that reports an OPPO login for the given uid through ChannelManager, preparing a
 * Looper and quitting it before looping so the thread can end.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class SaveOppoUidTask implements Runnable {

	final OppoSdk owner;
	final String uid;

	SaveOppoUidTask(OppoSdk owner, String uid) {
		this.owner = owner;
		this.uid = uid;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportLogin(uid, "oppo");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
