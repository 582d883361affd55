// Stand-in for the 360 game centre SDK (com.qihoo.gamecenter.sdk): only the members the project calls.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
