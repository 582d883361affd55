// Stand-in for the Huawei pay SDK (com.android.huawei.pay): only the members the project calls.
// There is no Huawei pay service here: the result goes to the handler as a message (what, JSON text) on its
// looper: returnCode "0" and errMsg "success" when a test has set it paid, else "30002" (cancelled);
// an order without requestId, amount or sign answers a failure. A test may name a field that results leave out.
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayHelper implements IHuaweiPay {
	public static final String PAY_SUCCESS = "0";
	public static final String PAY_CANCEL = "30002";
	public static final String PAY_FAIL = "30000";

	private static boolean paid;
	/** A field that the results leave out; a test may set one. */
	public static String missingField;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public MobileSecurePayHelper() {
	}

	public void startPay(Activity activity, Map params, Handler handler, int what) {
		JSONObject result = new JSONObject();
		try {
			String code;
			if (params.get("requestId") == null || params.get("amount") == null || params.get("sign") == null) {
				code = PAY_FAIL;
			} else {
				code = paid ? PAY_SUCCESS : PAY_CANCEL;
			}
			result.put("returnCode", code).put("errMsg", code.equals(PAY_SUCCESS) ? "success" : "not paid");
			result.put("amount", params.get("amount")).put("requestId", params.get("requestId"));
			result.put("orderID", "hw" + params.get("requestId")).put("userName", params.get("userName"));
			result.put("sign", params.get("sign")).put("time", String.valueOf(System.currentTimeMillis()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (missingField != null) {
			result.remove(missingField);
		}
		handler.sendMessage(handler.obtainMessage(what, result.toString()));
	}
}
