package com.tenpay.android.service;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the Tenpay SDK's service helper (the Tenpay app cannot be had here).
 * Called members only: the service counts as not installed unless a test sets it.
 */
public class TenpayServiceHelper {
	public static boolean installed;

	public TenpayServiceHelper(Context context) {
	}

	public void setLogEnabled(boolean enabled) {
	}

	public boolean isTenpayServiceInstalled(int version) {
		return installed;
	}

	/** The real helper offers to download the Tenpay app; the stand-in reports the offer as cancelled. */
	public void installTenpayService(DialogInterface.OnCancelListener listener, String path) {
		listener.onCancel(null);
	}
}
