/*
 * Runnable that QixiaziSdk.submitExtendData starts on a new thread. It submits the extend data
 * with the user id and the whole seconds since the last login started, under the "qixiazi" channel
 * name.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QixiaziExtendDataTask implements Runnable {
	final QixiaziSdk sdk;
	final Activity activity;
	final CommonSdkExtendData data;
	QixiaziExtendDataTask(QixiaziSdk sdk, Activity activity, CommonSdkExtendData data) {
		this.sdk = sdk; this.activity = activity; this.data = data;
	}
	@Override
	public void run() {
		Looper.prepare();
		long nowTime = System.currentTimeMillis();
		long OnlineTime = nowTime - sdk.loginStartTime;
		// Integer division drops the remainder, so 125400 ms becomes "125". If no login has run,
		// loginStartTime is still 0 and the value is seconds since the epoch.
		String onlinetime = OnlineTime / 1000 + "";
		ChannelManager.getInstance(activity).submitExtendData(sdk.userId, data, onlinetime, "qixiazi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
