package cn.draritro.commonsdk.channel;

import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class UnipayStatusReportRunnable implements
		Runnable {

	/** The channel. */
	final UnipaySdk channel;

	/** The status code. */
	final int statusCode;

	/**
	 * Instantiates a new unipay status report runnable.
	 *
	 * @param unipaySdk the unipay sdk
	 * @param statusCode the status code
	 */
	UnipayStatusReportRunnable(UnipaySdk unipaySdk,
			int statusCode) {
		this.channel = unipaySdk;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The user is checked again on the worker thread, because currentUser may change after the
		// thread starts.
		if (channel.currentUser == null
				|| TextUtils.isEmpty(channel.currentUser
						.getUserId())) {
			return;
		}
		// The server call runs on this thread, so reportStatus never blocks the caller.
		ChannelManager.getInstance(channel.activity).reportStatus(
				channel.currentUser.getUserId(), statusCode,
				"unipay");
		PhoneInfoUtil.isFirst = true; 
		Looper.myLooper().quit();
		Looper.loop();
	}
}
