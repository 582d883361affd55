// Stand-in for the Yayawan game SDK (com.yayawan.sdk): only the members the project calls.
package com.yayawan.sdk.callback;

import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.domain.User;

public interface YayaWanPaymentCallback {
	void onSuccess(User user, Order order, int successType);

	void onError(int code);

	void onCancel();
}
