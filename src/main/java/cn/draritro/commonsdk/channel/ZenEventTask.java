/*
 * Runnable that ZenSdk.reportStatus starts on its own thread. It reports the event type for the
 * current user id under the "zen" channel name, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ZenEventTask implements Runnable {
	final ZenSdk sdk;
	final int eventType;
	
	ZenEventTask(ZenSdk sdk, int eventType) {
		this.sdk = sdk;
		this.eventType = eventType;
	}
	@Override
	public void run() {
		// Prepares a looper for this worker thread. quit comes before loop, so loop returns at
		// once.
		Looper.prepare();
		ChannelManager.getInstance(sdk.activity).reportStatus(sdk.userId, eventType, "zen");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
