/*
 * Runs on a worker thread from UmiSdk.submitExtendData, handing the player's server and role
 * details to the Umi SDK and, with the uid and seconds since login, to ChannelManager; both are
 * skipped until UmiSdk holds a logged-in user.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import net.umipay.android.GameRolerInfo;
import net.umipay.android.UmiPaySDKManager;

class UmiExtendTask implements Runnable {

	final UmiSdk owner;
	final CommonSdkExtendData extendData;
	final Activity activity;

	UmiExtendTask(UmiSdk owner, CommonSdkExtendData extendData,
			Activity activity) {
		this.owner = owner;
		this.extendData = extendData;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Gives this thread a Looper; quitting it before loop() makes loop() return at once, so
		// the thread then ends.
		Looper.prepare();
		long currentTimeMillis = System.currentTimeMillis();
		// If UmiSdk.login set loginStartTime 90,500 ms earlier, elapsed / 1000 gives "90".
		long elapsed = currentTimeMillis - UmiSdk.loginStartTime;
		if(owner.userInfo != null && extendData !=  null) {
			GameRolerInfo gameRolerInfo = new GameRolerInfo();
			gameRolerInfo.setServerId(extendData.getServceId());
			gameRolerInfo.setServerName(extendData.getServceName());
			gameRolerInfo.setRoleId(extendData.getRoleId());
			gameRolerInfo.setRoleName(extendData.getRoleName());
			gameRolerInfo.setRoleLevel(extendData.getRoleLevel());
			
			UmiPaySDKManager.setGameRolerInfo(activity, gameRolerInfo);
			ChannelManager.getInstance(activity).submitExtendData(owner.userInfo.getUid(), extendData, (elapsed / 1000) + "", "umi");
		}
		
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}

}
