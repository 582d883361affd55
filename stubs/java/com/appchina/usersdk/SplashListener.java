// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
package com.appchina.usersdk;

public interface SplashListener {
	void onAnimOver();
}
