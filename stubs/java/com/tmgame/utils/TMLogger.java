// Stand-in for the TianWan (天玩) game SDK (com.tmgame): only the members the project calls.
package com.tmgame.utils;

import android.util.Log;

public class TMLogger {
	public static void d(Class<?> type, String msg) {
		Log.d(type.getSimpleName(), msg);
	}
}
