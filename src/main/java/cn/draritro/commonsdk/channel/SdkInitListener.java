/*
 * Forwards Zhidian SDK init results to the owner's callback with code 0 or -1. On success it also
 * shows the floating button with the owner's menus, so the owner's callback and activity must be
 * set before init completes.
 */
package cn.draritro.commonsdk.channel;

import com.zhidian.gamesdk.listener.InitListener;
import com.zhidian.gamesdk.manager.ZhiDianManager;

import cn.draritro.commonsdk.util.CommonSdkLogger;

/**
 * 初始化成功回调
 */
class SdkInitListener implements InitListener {

    final ZhidianSdk owner;

    SdkInitListener(ZhidianSdk zhidianSdk) {
	this.owner = zhidianSdk;
    }

    @Override
    public void initFail(String mesg) {
        CommonSdkLogger.log("initfail->" + mesg);
        owner.callback.initOnFinish("初始化失败", -1);
    }

    @Override
    public void initSuccess() {
        owner.callback.initOnFinish("初始化成功", 0);
        ZhiDianManager.showFloadButton(owner.activity, owner.menus);
    }
}
