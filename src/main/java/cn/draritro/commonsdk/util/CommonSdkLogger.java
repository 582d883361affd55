/*
 * Writes debug-level log lines, under a default or a given tag, only while the static debug flag
 * is true.
 */
package cn.draritro.commonsdk.util;

import android.util.Log;

/**
 * 公共SDK日志, 只在 debug 打开时输出
 */
public class CommonSdkLogger {
	private static final String TAG = "commonsdk";

	public static boolean debug = false;

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
