/*
 * Runs on a background thread to report game extend data for the adapter's uid, along with the
 * whole seconds since the last login, and skips the report while uid is empty or the data is null;
 * afterwards it sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class AjbExtendDataTask implements Runnable {
	final AjbSdkAdapter owner;
	final CommonSdkExtendData extendData;
	final Activity activity;

	AjbExtendDataTask(AjbSdkAdapter owner, CommonSdkExtendData extendData,
			Activity activity) {
		this.owner = owner;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper; quitting it before loop() makes loop() return at
		// once, so the thread ends.
		Looper.prepare();
		long now = System.currentTimeMillis();
		long elapsed = now - AjbSdkAdapter.loginTime;
		if (!TextUtils.isEmpty(owner.uid) && extendData != null) {
			ChannelManager.getInstance(activity).submitExtendData(owner.uid, extendData,
					elapsed / 1000 + "", "ajb");

		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();

	}

}
