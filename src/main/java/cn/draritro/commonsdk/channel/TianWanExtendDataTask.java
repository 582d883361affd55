/*
 * On a worker thread, sends role data such as character creation or level-ups to the backend under
 * the tianwan channel, with the time since login in seconds.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class TianWanExtendDataTask implements Runnable {
	final TianWanSdkAdapter owner;
	final Activity activity;
	final CommonSdkExtendData data;
	TianWanExtendDataTask(TianWanSdkAdapter owner, Activity activity, CommonSdkExtendData data) {
		this.owner = owner;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		// loginTime is set when login starts, so a call made 90500 ms later sends 90, because the
		// division truncates.
		long elapsed = System.currentTimeMillis() - TianWanSdkAdapter.loginTime;
		ChannelManager.getInstance(activity).submitExtendData(TianWanSdkAdapter.uid, data, "" + elapsed/ 1000, "tianwan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
