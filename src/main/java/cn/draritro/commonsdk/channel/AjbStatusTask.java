/*
 * Reports a status code for the adapter's uid on a background thread and does nothing while uid is
 * empty; a Looper is prepared and quit around the call.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;

class AjbStatusTask implements Runnable {
	final AjbSdkAdapter owner;
	final int statusCode ;

	AjbStatusTask(AjbSdkAdapter owner, int statusCode) {
		this.owner = owner;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		Looper.prepare();
		if (!TextUtils.isEmpty(owner.uid))
			ChannelManager.getInstance(owner.activity).reportStatus(owner.uid + "", statusCode, "ajb");
		Looper.myLooper().quit();
		Looper.loop();
	}

}
