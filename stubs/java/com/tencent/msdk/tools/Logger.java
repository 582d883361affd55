// Stand-in for Tencent MSDK (com.tencent.msdk): only the members the project calls.
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {
	public static void d(Object msg) {
		Log.d("MSDK", String.valueOf(msg));
	}

	public static void d(String msg, String tag) {
		Log.d("MSDK", tag + " " + msg);
	}
}
