// Stand-in for the Huawei pay SDK (com.android.huawei.pay): only the members the project calls.
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

public interface IHuaweiPay {
	void startPay(Activity activity, Map params, Handler handler, int what);
}
