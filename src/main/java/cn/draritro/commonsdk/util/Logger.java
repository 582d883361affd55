package cn.draritro.commonsdk.util;

import android.util.Log;

/**
 * UC 渠道的日志, 只在 debug 打开时输出
 */
public class Logger {
	public static boolean debug = false;

	public static void log(String msg) {
		if (debug) {
			Log.d("commonsdk-uc", String.valueOf(msg));
		}
	}
}
