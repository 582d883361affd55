/*
 * On a worker thread, sends role data to the backend under the qq channel, using the user id and
 * login start time that QqSdk keeps in static fields.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataQqTask implements Runnable {
	final QqSdk sdk;
	final Activity activity;
	final CommonSdkExtendData data;
	ExtendDataQqTask(QqSdk sdk, Activity activity, CommonSdkExtendData data) {
		this.sdk = sdk;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Milliseconds since login, divided by 1000 below and sent as whole seconds; for example,
		// 65400 ms is sent as 65.
		long elapsed = System.currentTimeMillis() - QqSdk.loginStartTime;
		ChannelManager.getInstance(activity).submitExtendData(QqSdk.userInfo.uid, data, "" + elapsed/ 1000, "qq");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
