/*
 * Turns Zhidian login events into verification: success stores the uid on the owner before
 * starting session verification with it and the key, and failure reports -1.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import com.zhidian.gamesdk.listener.ILoginListener;

/**
 * 登录监听
 */
class ZhidianLoginListener implements ILoginListener {

	final ZhidianSdk owner;

    ZhidianLoginListener(ZhidianSdk zhidianSdk) {
		this.owner = zhidianSdk;
    }

	@Override
	public void loginging() {
		// 正在登录
	}

	@Override
	public void loginSuccess(String key, String uid) {
		Log.e("", "--->" + uid);
		owner.uid = uid;
		owner.verifySession(uid, key);
	}

	@Override
	public void loginFail() {
		// 登录失败
		owner.notifyLoginResult(-1);
	}
}
