/*
 * Sends logout results from the game SDK to the owner's common callback; the in-progress notice
 * does nothing.
 */
package cn.draritro.commonsdk.channel;

import com.zhidian.gamesdk.listener.ILogOutListener;

class LogoutCallbackListener implements ILogOutListener{

    final ZhidianSdk owner;

    LogoutCallbackListener(ZhidianSdk zhidianSdk) {
		this.owner = zhidianSdk;
    }

	@Override
	public void logouting() {
		
	}

	@Override
	public void logoutSuccess() {
		owner.callback.logoutOnFinish("登出成功", 0);
		
		// The stored uid is cleared only on success; after a failed logout it is kept.
		owner.uid = "";
	}

	@Override
	public void logoutFail() {
		owner.callback.logoutOnFinish("登出失败", -1);
	}
}
