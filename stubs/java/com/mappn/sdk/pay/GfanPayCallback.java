// Stand-in for the Gfan SDK (com.mappn.sdk): only the members the project calls.
package com.mappn.sdk.pay;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

public interface GfanPayCallback {
	public void onError(User user);

	public void onSuccess(User user, Order order);
}
