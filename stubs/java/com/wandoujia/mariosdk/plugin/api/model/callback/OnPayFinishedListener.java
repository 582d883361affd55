// Stand-in for the Wandoujia game SDK (com.wandoujia.mariosdk): only the members the project calls.
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

public interface OnPayFinishedListener {
	void onPaySuccess(PayResult result);

	void onPayFail(PayResult result);
}
