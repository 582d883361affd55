// Stand-in for the Yayawan game SDK (com.yayawan.sdk): only the members the project calls.
package com.yayawan.sdk.callback;

import com.yayawan.sdk.domain.User;

public interface YayaWanUserCallback {
	void onSuccess(User user, int isCheckCardUser);

	void onError(int code);

	void onCancel();

	void onLogout();
}
