package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * The Class UnipayReportRunnable.
 */
class UnipayReportRunnable implements Runnable {
	
	/** The channel. */
	final UnipaySdk channel;
	
	/** The extend data. */
	final CommonSdkExtendData extendData;
	
	/** The activity. */
	final Activity activity;

	/**
	 * Instantiates a new unipay report runnable.
	 *
	 * @param unipaySdk the unipay sdk
	 * @param activity the activity
	 * @param extendData the extend data
	 */
	UnipayReportRunnable(UnipaySdk unipaySdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.channel = unipaySdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Play time is measured from the last login or relogin and sent in whole seconds. For
		// example, 90,500 ms gives "90".
		long gameTime = System.currentTimeMillis()
				- UnipaySdk.loginStartTime;
		ChannelManager
				.getInstance(activity).submitExtendData(
						channel.currentUser.getUserId(),
						extendData,
						gameTime / 1000 + "", "unipay");
		// The flag is set back to true after each report, as login does.
		PhoneInfoUtil.isFirst = true; 
		// Quitting before loop makes loop return at once, so the thread ends after the report.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
