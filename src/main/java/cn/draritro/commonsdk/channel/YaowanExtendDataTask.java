/*
 * Uploads extended game data for the static Yaowan uid on a worker thread, together with the whole
 * seconds played since the last login or account switch, then sets isFirst back to true.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上传扩展数据
 *
 */
class YaowanExtendDataTask implements Runnable {

	final YaowanSdk owner;

	final Activity activity;

	final CommonSdkExtendData data;

	YaowanExtendDataTask(YaowanSdk owner,
			Activity activity,
			CommonSdkExtendData data) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.data = data;
	}

	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		long gameTime = now - YaowanSdk.loginStartTime;
		// The elapsed time is sent as whole seconds from loginStartTime. For example, 61,999 ms
		// becomes "61" because long division drops the remainder.
		ChannelManager.getInstance(activity).submitExtendData(YaowanSdk.uid,
				data, (gameTime / 1000) + "", "yaowan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
