/*
 * Runnable that QixiaziSdk.reportStatus starts on a new thread. It reports the event type for the
 * current user id under the "qixiazi" channel name, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QixiaziEventTask implements Runnable {
	final QixiaziSdk sdk;
	final int eventType;
	
	QixiaziEventTask(QixiaziSdk sdk, int eventType) {
		this.sdk = sdk;
		this.eventType = eventType;
	}
	@Override
	public void run() {
		// Gives this worker thread a looper. quit is called before loop, so loop returns at once
		// and the thread ends.
		Looper.prepare();
		ChannelManager.getInstance(sdk.activity).reportStatus(sdk.userId, eventType, "qixiazi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
