/*
 * Reports a status code on a background thread with the static uid, which may still be empty, then
 * sets PhoneInfoUtil.isFirst; a Looper is prepared and quit around the call.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AnzhiStatusTask implements Runnable {
	final AnzhiSdkAdapter owner;
	final int statusCode;

	AnzhiStatusTask(AnzhiSdkAdapter owner, int statusCode) {
		this.owner = owner;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(owner.activity).reportStatus(AnzhiSdkAdapter.uid, statusCode, "anzhi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
