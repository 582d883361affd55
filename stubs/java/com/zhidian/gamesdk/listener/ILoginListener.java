// Stand-in for the Zhidian game SDK (com.zhidian.gamesdk): only the members the project calls.
package com.zhidian.gamesdk.listener;

public interface ILoginListener {
	void loginging();

	void loginSuccess(String key, String uid);

	void loginFail();
}
