// Stand-in for the Jolo SDK (com.jolo): only the members the project calls.
// There is no Jolo account service here: logoff (the SDK's login page) answers the account listener with the
// stand-in account (a test may set it, or set the result code a cancelled login gives). Pay answers the pay
// listener with RESULT_CANCELED unless a test sets it paid, and always when the order is not signed.
// Answers come on the main looper, through the listeners given to initCallBack.
package com.jolo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;

import org.json.JSONException;
import org.json.JSONObject;

public class JoloSDK {
	public static final int RESULT_OK = Activity.RESULT_OK;
	public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

	/** The account a login answers with; a test may replace it. */
	public static String userId = "jolo20001";
	public static String userName = "jolo_player";
	public static String session = "jolo-session";
	/** The result code the next logins answer with; a test may set RESULT_CANCELED. */
	public static int loginResult = RESULT_OK;
	/** The order and signature of the last pay. */
	public static String order;
	public static String sign;
	private static boolean paid;

	private static String appId;
	private static Jolo.onAccountResult accountListener;
	private static JoloPay.onPayResult payListener;

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initJoloSDK(Activity activity, String gameAppId) {
		appId = gameAppId;
	}

	public static void initCallBack(Jolo.onAccountResult account, JoloPay.onPayResult pay) {
		accountListener = account;
		payListener = pay;
	}

	public static void logoff(Activity activity) {
		final Jolo.onAccountResult listener = accountListener;
		final int result = appId == null ? RESULT_CANCELED : loginResult;
		final Intent data = new Intent();
		data.putExtra("user_name", userName);
		data.putExtra("user_id", userId);
		data.putExtra("user_session", session);
		data.putExtra("game_signature", appId + ":" + userId);
		data.putExtra("signature_string", userName);
		post(new Runnable() {
			public void run() {
				listener.onAccount(result, result == RESULT_OK ? data : null);
			}
		});
	}

	public static void startPay(Activity activity, String jsonOrder, String orderSign) {
		order = jsonOrder;
		sign = orderSign;
		final JoloPay.onPayResult listener = payListener;
		final Intent data = new Intent();
		int result = RESULT_CANCELED;
		try {
			if (paid && !TextUtils.isEmpty(orderSign)) {
				data.putExtra("pay_resp_order", new JSONObject(jsonOrder).getString("gameOrderid"));
				data.putExtra("pay_resp_sign", orderSign);
				result = RESULT_OK;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final int answer = result;
		post(new Runnable() {
			public void run() {
				listener.onPay(answer, answer == RESULT_OK ? data : null);
			}
		});
	}

	public static void releaseJoloSDK() {
		accountListener = null;
		payListener = null;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
