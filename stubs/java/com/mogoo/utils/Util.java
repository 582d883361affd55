// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
// The SDK keeps the logged-in account in its SharedPreferences "mogoo".
package com.mogoo.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class Util {
	public static String getValueFromSharedPreferencesSave(String key, Activity activity) {
		return activity.getSharedPreferences("mogoo", Activity.MODE_PRIVATE).getString(key, "");
	}

	public static void alert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
