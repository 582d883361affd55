package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

/**
 * The Class UnipayLoginReportRunnable.
 */
class UnipayLoginReportRunnable implements Runnable {

	/** The channel. */
	final UnipaySdk channel;

	/** The login uin. */
	final String loginUin;

	/**
	 * Instantiates a new unipay login report runnable.
	 *
	 * @param unipaySdk the unipay sdk
	 * @param loginUin the login uin
	 */
	UnipayLoginReportRunnable(UnipaySdk unipaySdk, String loginUin) {
		this.channel = unipaySdk;
		this.loginUin = loginUin;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper before the server call.
		Looper.prepare();
		ChannelManager.getInstance(channel.activity).reportLogin(loginUin,
				"unipay");
		// quit is requested before loop, so loop returns at once and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
