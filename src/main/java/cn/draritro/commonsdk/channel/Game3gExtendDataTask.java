/*
 * Runnable that sends one extra-game-data report for the 3g channel on its own thread, with the
 * static uid and the whole seconds since Game3gSdk last recorded a login.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 
 * Title: Game3g 渠道游戏数据上报线程
 * 
 */
class Game3gExtendDataTask implements Runnable {
	private Activity activity;
	private CommonSdkExtendData data;

	Game3gExtendDataTask(Game3gSdk sdk, Activity activity,
			CommonSdkExtendData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		// Integer division drops the remainder, so 125,400 ms becomes "125".
		long time = now - Game3gSdk.lastLoginTime;
		ChannelManager.getInstance(activity).submitExtendData(Game3gSdk.uid, this.data,
				(time / 1000) + "", "3g");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
