package cn.draritro.commonsdk.channel;

import com.zhidian.gamesdk.listener.ILogOutListener;

import cn.draritro.commonsdk.util.Logger2;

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
		Logger2.log("退出成功");
	}

	@Override
	public void logoutFail() {
		Logger2.log("退出失败");
	}
}
