// Stand-in for the Uucun pay SDK (com.blocks.thirdpay, channel "uucun"): only the members the project calls.
// There is no pay service here: a pay needs initSdk first and answers an order error unless a test sets it paid.
// The callbacks come on the main looper; the last order handed to pay is kept for a run to read.
package com.blocks.thirdpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppConnect {
	/** The transid of the last pay. */
	public static String lastTransId;
	private static boolean paid;
	private static AppConnect instance;
	private String appKey;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initSdk(String appId, String appKey) {
		this.appKey = appKey;
	}

	public void pay(String transid, String key, String keyName, String feeValue, String payUrl, String backUrl,
			Integer extra, String gameDesc, String company, Integer count, String payType, String createTime,
			String extraInfo, final FeeCallBack callBack, String payPassId, String uid) {
		lastTransId = transid;
		final boolean ok = paid && appKey != null && appKey.equals(key);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.onStart();
				if (ok) {
					callBack.onOrderSuccess();
				} else {
					callBack.onOrderError(-1, appKey == null ? "未初始化" : "支付取消");
				}
				callBack.onEnd();
			}
		});
	}
}
