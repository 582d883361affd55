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
	GfanExtendDataTask(GfanChannel g, CommonSdkExtendData e, Activity a) {
		channel = g;
		extendData = e;
		activity =a;
	}

	@Override
	public void run() {
		Looper.prepare();
		long l1 = System.currentTimeMillis();
		long l2 = l1 - GfanChannel.loginTime;
		if(!TextUtils.isEmpty(channel.gfanUser.getUid()+"")&&extendData!=null){
			ChannelManager.getInstance(activity).submitExtendData(channel.gfanUser.getUid()+"", extendData, (l2/1000)+"", "gfan");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
