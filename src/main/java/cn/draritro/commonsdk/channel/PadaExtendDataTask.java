/*
 * Sends the game's extra data, with the seconds elapsed since the last login, on a worker thread.
 * Nothing is sent when no user is logged in or data is null.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class PadaExtendDataTask implements Runnable {

	final PadaChannel channel;
	final CommonSdkExtendData data;
	final Activity activity;

	PadaExtendDataTask(PadaChannel channel, CommonSdkExtendData data,
			Activity activity) {
		this.channel = channel;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// For example, 125000 ms since login becomes "125" after integer division by 1000.
		long enterTime = System.currentTimeMillis() - PadaChannel.lastLoginTime;
		if (!TextUtils.isEmpty(channel.userId) && data != null) {
			ChannelManager.getInstance(activity).submitExtendData(channel.userId, data, enterTime / 1000+"", "pada");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
