/*
 * Uploads extended game data for the static Xunlei uid on a worker thread, together with the whole
 * seconds played since the last login, then sets the shared isFirst flag back to true.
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
class XunleiExtendDataTask implements Runnable {

	final XunleiSdk owner;

	final Activity activity;

	final CommonSdkExtendData data;

	XunleiExtendDataTask(XunleiSdk owner,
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
		long gameTime = now - XunleiSdk.loginStartTime;
		// The elapsed time is sent as whole seconds measured from loginStartTime, which login and
		// relogin set. For example, 125,400 ms becomes "125" because long division drops the
		// remainder.
		ChannelManager.getInstance(activity).submitExtendData(XunleiSdk.uid,
				data, (gameTime / 1000) + "", "xunlei");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
