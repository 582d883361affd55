/*
 * Submits role data for the logged-in Jodo user on a worker thread. It reports the role and the
 * seconds since the last login call to the channel server, then tells the Jodo SDK the role has
 * loaded. Both steps are skipped when userId is empty or extendData is null, while the isFirst
 * flag is set in every case.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jodo.paysdk.JodoPlaySDKManager;

/**
 * 提交角色信息线程
 */
class RoleLoadedTask implements Runnable {

	final JodoSdkAdapter owner;
    final CommonSdkExtendData extendData;
    final Activity activity;

    RoleLoadedTask(JodoSdkAdapter jodoSdkAdapter, CommonSdkExtendData extendData,
	    Activity activity) {
		this.owner = jodoSdkAdapter;
		this.extendData = extendData;
		this.activity = activity;
    }

    @Override
    public void run() {
    	Looper.prepare();
    	
    	// 登录开始至今经过的时间
		long gameEnterTime = System.currentTimeMillis() - JodoSdkAdapter.loginStartTime;
		
		// 如果账号不为空，且角色信息不为空
		if (!TextUtils.isEmpty(owner.userId) && extendData != null) {
			// 提交给游戏管理器
			ChannelManager.getInstance(activity).submitExtendData(owner.userId, extendData,
					gameEnterTime / 1000 + "", "jodo");
			
			// 通知jodo角色已加载
			try {
				// A role level that is not an integer throws here, so onRoleLoaded is skipped even
				// though the server submission above has already been made.
				JodoPlaySDKManager.onRoleLoaded(activity,
						extendData.getServceId(), extendData.getServceName(),
						extendData.getRoleName(),
						Integer.parseInt(extendData.getRoleLevel()),
						new RoleLoadedListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
    }

}
