/*
 * Reports a status type for the user held in Qihoo360Sdk.userInfo on a worker thread, then sets
 * PhoneInfoUtil.isFirst back to true.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QihooStatusReportRunnable implements Runnable {

	final Qihoo360Sdk channel;
	final int type;

	QihooStatusReportRunnable(Qihoo360Sdk channel, int type) {
		this.channel = channel;
		this.type = type;
	}

	@Override
	public void run() {
		Looper.prepare();
		// userInfo is read with no check here, so it must be set before this task runs.
		ChannelManager.getInstance(channel.activity).reportStatus(
				Qihoo360Sdk.userInfo.getId(), type, "360");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
