/*
 * On a worker thread, reports a status value to the backend under the qq channel, for the user
 * whose id QqSdk holds in a static field.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QqStatusTask implements Runnable {
	final QqSdk sdk;
	final int status;
	QqStatusTask(QqSdk sdk, int status) {
		this.sdk = sdk;
		this.status = status;
	}

	@Override
	public void run() {
		Looper.prepare();
		ChannelManager.getInstance(sdk.activity).reportStatus(QqSdk.userInfo.uid, status, "qq");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
