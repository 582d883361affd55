/*
 * Submits extend data on a background thread using the static uid and the whole seconds since
 * AnzhiSdkAdapter.loginTime, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AnzhiExtendDataTask implements Runnable {
	final AnzhiSdkAdapter owner;
	final CommonSdkExtendData extendData;
	final Activity activity;

	AnzhiExtendDataTask(AnzhiSdkAdapter owner, Activity activity,
			CommonSdkExtendData extendData) {
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		// Integer division truncates, so 125,900 ms after login sends "125"; until login runs,
		// loginTime is 0 and this counts from the epoch.
		long elapsed = now - AnzhiSdkAdapter.loginTime;
		ChannelManager.getInstance(activity).submitExtendData(AnzhiSdkAdapter.uid, extendData,
				elapsed / 1000 + "",  "anzhi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
