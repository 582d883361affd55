/*
 * Submits the game's extra data for the current user, with seconds since the last login, on a
 * worker thread. Nothing is sent when userId is empty or data is null, but PhoneInfoUtil.isFirst
 * is reset to true either way.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YayaWanExtendDataTask implements Runnable {

	final YayaWanChannel channel;
	final CommonSdkExtendData data;
	final Activity activity;

	YayaWanExtendDataTask(YayaWanChannel channel, CommonSdkExtendData data,
			Activity activity) {
		this.channel = channel;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// For example, 90500 ms becomes "90" after integer division.
		long enterTime = System.currentTimeMillis() - YayaWanChannel.lastLoginTime;
		if (!TextUtils.isEmpty(channel.userId) && data != null) {
			ChannelManager.getInstance(activity).submitExtendData(channel.userId, data, enterTime / 1000+"", "yayawan");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
