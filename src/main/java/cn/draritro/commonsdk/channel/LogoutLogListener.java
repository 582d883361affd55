/*
 * Receives logout progress from the Zhidian SDK, logging success or failure and doing nothing
 * while logout is in progress.
 */
package cn.draritro.commonsdk.channel;

import com.zhidian.gamesdk.listener.ILogOutListener;

import cn.draritro.commonsdk.util.CommonSdkLogger;

class LogoutLogListener implements ILogOutListener{

    final ZhidianSdk owner;

    LogoutLogListener(ZhidianSdk zhidianSdk) {
		this.owner = zhidianSdk;
    }

	@Override
	public void logouting() {
		
	}

	@Override
	public void logoutSuccess() {
		CommonSdkLogger.log("退出成功");
	}

	@Override
	public void logoutFail() {
		CommonSdkLogger.log("退出失败");
	}
}
