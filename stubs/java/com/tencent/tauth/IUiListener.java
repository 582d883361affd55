// Stand-in for the Tencent open SDK (com.tencent.tauth): only the members the project calls.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
