package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class ZhidianUidReportTask implements Runnable {

	final ZhidianSdk owner;
	final String roleId;

    ZhidianUidReportTask(ZhidianSdk zhidianSdk, String roleId) {
		this.owner = zhidianSdk;
		this.roleId = roleId;
    }
    
    @Override
    public void run() {
    	Looper.prepare();
    	ChannelManager.getInstance(owner.activity).reportLogin(this.roleId, "y6");
    	Looper.myLooper().quit();
    	Looper.loop();
    }

}
