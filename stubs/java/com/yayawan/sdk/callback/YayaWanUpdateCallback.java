// Stand-in for the Yayawan game SDK (com.yayawan.sdk): only the members the project calls.
package com.yayawan.sdk.callback;

import java.io.File;

public interface YayaWanUpdateCallback {
	void onSuccess(File apk);

	void onStart();

	void onCancel();
}
