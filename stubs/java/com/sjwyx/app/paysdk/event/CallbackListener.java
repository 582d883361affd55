// Stand-in for the Syzj (实游之家) pay SDK (com.sjwyx.app.paysdk): only the members the project calls.
package com.sjwyx.app.paysdk.event;

import android.os.Bundle;

public interface CallbackListener {
	void onSucc(Bundle bundle);

	void onFail(Bundle bundle);

	void onError(Bundle bundle);
}
