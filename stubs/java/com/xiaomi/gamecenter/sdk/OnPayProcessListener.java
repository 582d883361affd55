// Stand-in for the Xiaomi game centre SDK (com.xiaomi.gamecenter.sdk): only the members the project calls.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
