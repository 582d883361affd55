/*
 * Sends extra game data for the 360 channel on a worker thread, with the Qihoo360Sdk user id and
 * the whole seconds since its login start.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * 
 * ClassName:QihooExtendDataRunnable
 * 
 *<p>
        Description:360异步方式调用扩展数据的上传
 * 
 */
class QihooExtendDataRunnable implements Runnable {
	private Activity activity;
	private CommonSdkExtendData data;
	QihooExtendDataRunnable(Qihoo360Sdk sdk, Activity activity, CommonSdkExtendData data) {
		this.activity = activity;
		this.data = data;
	}
	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		long time = now - Qihoo360Sdk.loginStartTime;
		
		ChannelManager	.getInstance(activity).submitExtendData(Qihoo360Sdk.userInfo.getId(), data, time/1000 + "", "360");
		// Quitting before loop makes loop return at once, so the thread ends after this one
		// report.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
