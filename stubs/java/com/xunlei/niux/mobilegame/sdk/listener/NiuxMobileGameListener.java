// Stand-in for Xunlei's Niux mobile game SDK (com.xunlei.niux.mobilegame.sdk): only the members the project calls.
package com.xunlei.niux.mobilegame.sdk.listener;

import com.xunlei.niux.mobilegame.sdk.vo.User;

public class NiuxMobileGameListener {
	public void onSDKInitialized(int result) {
	}

	public void onLoginFinish(int result, User user) {
	}

	public void onLogout() {
	}

	public void onChargeStart(int result, String serverId, String roleId) {
	}

	public void onChargeFinish(int result, String serverId, String roleId) {
	}

	public void onAcitvityFinish() {
	}
}
