package com.tenpay.android.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import java.util.Map;

/**
 * Stand-in for the Tenpay SDK's service helper (the Tenpay app cannot be had here).
 * Called members only: the service counts as not installed unless a test sets installed; pay hands back
 * "pay_result=0" only when a test set paid, else an unpaid result. The last pay request is kept for a test to read.
 */
public class TenpayServiceHelper {
	public static boolean installed, paid;
	public static Map<String, String> lastPay;
	private final Context context;

	public TenpayServiceHelper(Context context) {
		this.context = context;
	}

	public void setLogEnabled(boolean enabled) {
	}

	public boolean isTenpayServiceInstalled(int version) {
		return installed;
	}

	/** Offers to install the Tenpay app; declining reports the offer as cancelled to the listener. */
	public void installTenpayService(DialogInterface.OnCancelListener listener, String path) {
		new AlertDialog.Builder(context).setMessage("安装财付通安全支付服务？").setOnCancelListener(listener).show();
	}

	public void pay(Map<String, String> payInfo, Handler handler, int what) {
		lastPay = payInfo;
		handler.obtainMessage(what, paid ? "pay_result=0" : "pay_result=-1&pay_info=用户取消").sendToTarget();
	}
}
