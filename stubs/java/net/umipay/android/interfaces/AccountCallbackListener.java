// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
package net.umipay.android.interfaces;

import net.umipay.android.GameUserInfo;

public interface AccountCallbackListener {
	void onLogin(int code, GameUserInfo userInfo);

	void onLogout(int code);
}
