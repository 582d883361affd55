// Stand-in for the GS (光速) platform SDK (com.guangsu.platform): only the members the project calls.
package com.guangsu.platform.listener;

public interface OnLogoutListener {
	void logoutCallback(int code);
}
