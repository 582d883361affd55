// Stand-in for the Uucun pay SDK (com.blocks.thirdpay): only the members the project calls.
package com.blocks.thirdpay;

public interface FeeCallBack {
	void onOrderSuccess();

	void onOrderError(int error, String errMsg);

	void onStart();

	void onEnd();
}
