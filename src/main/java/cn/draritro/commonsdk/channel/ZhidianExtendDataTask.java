/*
 * Submits role data for the logged-in Zhidian user on a worker thread, together with whole seconds
 * since ZhidianSdk.loginStartTime. It then passes a non-empty server id to
 * ZhiDianManager.setCpArea. Nothing is sent when uid is empty or extendData is null, but the
 * isFirst flag is set either way.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhidian.gamesdk.manager.ZhiDianManager;

class ZhidianExtendDataTask implements Runnable{
	
	final ZhidianSdk owner;
	final CommonSdkExtendData extendData;
	final Activity activity;

	ZhidianExtendDataTask(ZhidianSdk zhidianSdk,CommonSdkExtendData extendData,Activity activity) {
		this.owner = zhidianSdk;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		
		// 登录开始至今经过的时间
		long gameEnterTime = System.currentTimeMillis() - ZhidianSdk.loginStartTime;
		
		// 如果账号不为空，且角色信息不为空
		if (!TextUtils.isEmpty(owner.uid) && extendData != null) {
			// 提交给游戏管理器
			ChannelManager.getInstance(activity).submitExtendData(owner.uid, extendData,
					gameEnterTime / 1000 + "", "y6");
			
			if(!TextUtils.isEmpty(extendData.getServceId())){
				ZhiDianManager.setCpArea(extendData.getServceId());
			}
		}
		
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quit();
		Looper.loop();
	}
}
