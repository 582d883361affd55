/*
 * Worker task that submits extra role data for the OPPO user: it passes the data to
 * OppoSdk.sendExtendInfo first, then sends it to the server with the time since
 * OppoSdk.loginStartTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SubmitExtendDataTask implements Runnable {

	final OppoSdk owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	SubmitExtendDataTask(OppoSdk owner, Activity activity,
			CommonSdkExtendData extendData) {
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long endTime = System.currentTimeMillis();
		// Integer division gives whole seconds, so 95,400 ms since login is sent as "95".
		long time = endTime-OppoSdk.loginStartTime;
		owner.sendExtendInfo(activity, extendData);
		ChannelManager.getInstance(activity).submitExtendData(OppoSdk.userInfo.id, extendData, ""+(time/1000), "oppo");
		// Sets the shared PhoneInfoUtil.isFirst flag to true, the same value QqSdk.login sets.
		PhoneInfoUtil.isFirst=true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
