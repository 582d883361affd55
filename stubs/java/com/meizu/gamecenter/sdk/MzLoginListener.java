// Stand-in for the Meizu game centre SDK (com.meizu.gamecenter.sdk): only the members the project calls.
package com.meizu.gamecenter.sdk;

public interface MzLoginListener {
	void onLoginResult(int code, MzAccountInfo accountInfo, String message);
}
