/*
 * Runnable that reports the given session id through ChannelManager.reportLogin under the "zen"
 * channel name. It runs on a worker thread whose looper is quit before loop, so loop returns at
 * once.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class ZenSessionTask implements Runnable {
    final ZenSdk sdk;
	 final String sid;
    ZenSessionTask(ZenSdk sdk, String sid) { this.sdk = sdk; this.sid = sid;}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(sdk.activity).reportLogin(sid, "zen");
		Looper.myLooper().quit();
		Looper.loop();
		
	}
}
