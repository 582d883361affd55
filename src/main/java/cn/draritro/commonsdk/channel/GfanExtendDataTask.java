/*
 * Sends the game's extend data with the Gfan uid and the seconds since login to ChannelManager on
 * a worker thread started by GfanChannel.submitExtendData.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class GfanExtendDataTask implements Runnable {
	final GfanChannel channel;
	final CommonSdkExtendData extendData;
	final Activity activity;
	GfanExtendDataTask(GfanChannel channel, CommonSdkExtendData extendData, Activity activity) {
		this.channel = channel;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Gives this new thread a Looper; quitting before loop makes loop return at once, so the
		// thread ends after the work.
		Looper.prepare();
		long now = System.currentTimeMillis();
		// Divided by 1000 below into whole seconds, e.g. 125400 ms sends "125".
		long elapsed = now - GfanChannel.loginTime;
		if(!TextUtils.isEmpty(channel.gfanUser.getUid()+"")&&extendData!=null){
			ChannelManager.getInstance(activity).submitExtendData(channel.gfanUser.getUid()+"", extendData, (elapsed/1000)+"", "gfan");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
