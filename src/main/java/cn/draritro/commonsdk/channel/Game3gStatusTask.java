/*
 * Runnable that reports a status code for the static 3g uid through ChannelManager on its own
 * thread, then sets PhoneInfoUtil.isFirst back to true.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class Game3gStatusTask implements Runnable {
	 Game3gStatusTask(Game3gSdk sdk, int status) {
		this.owner = sdk;
		this.status = status;
	}

	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(this.owner.activity).reportStatus(Game3gSdk.uid, status,
				"3g");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
	private final Game3gSdk owner;
	private final int status;
}
