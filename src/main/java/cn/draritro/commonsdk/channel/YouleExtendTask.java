/*
 * Worker-thread body for YouleSdk.submitExtendData: sends the role data with the static
 * YouleSdk.uid and seconds since login to ChannelManager, starts another login-uid report, then
 * passes server and role to XDwanGameSdk.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.SerInfo;

class YouleExtendTask implements Runnable {

	final YouleSdk owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	YouleExtendTask(YouleSdk owner, Activity activity, CommonSdkExtendData extendData) {
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();

		long elapsed = System.currentTimeMillis() - YouleSdk.loginStartTime;
		
		// No login check is made, so an empty uid is sent as is.
		ChannelManager.getInstance(activity).submitExtendData(YouleSdk.uid, extendData, (elapsed / 1000) + "", "youle");
		owner.submitUid(YouleSdk.uid);
		
		SerInfo info = new SerInfo();
		try {
			// Server id and level must parse as integers; a NumberFormatException skips only
			// passSerInfo, because the server submission above has already gone out.
			info.setServerId(Integer.valueOf(extendData.getServceId()));
			info.setGameRole(extendData.getRoleName());
			info.setRoleLevel(Integer.valueOf(extendData.getRoleLevel()));
			XDwanGameSdk.getInstance(activity).passSerInfo(info, new YouleSerListener(this));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
