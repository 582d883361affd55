/*
 * Counts named click events in the private "log" SharedPreferences file. recordEvent stores a
 * first-seen time and bumps a per-event counter, buildEventJson exports the fixed event list with
 * non-zero counts, and clearEvents wipes the file so counting starts over.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClickStats {

	/**
	 * Only these names are exported by buildEventJson; counts recorded under any other name stay
	 * in the file but never appear in the array.
	 */
	private static String eventNames[] = { "浮标点击", "账户(浮标)点击", "客服(浮标)点击",
			"礼包(浮标)点击", "论坛(浮标)点击", "攻略(浮标)点击", "账户(视图)点击", "客服(视图)点击",
			"礼包(视图)点击", "论坛(视图)点击", "攻略(视图)点击"	};

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("log",Context.MODE_PRIVATE);
	}

	public static void recordEvent(Context context, String eventName) {
		SharedPreferences prefs = getPrefs(context);
		// 获取第一次开始的时间
		String firstTime = "";
		// The "is"+name flag defaults to true, so only the first call for a name stores the
		// current millisecond time under name+"time"; later calls leave it unchanged.
		boolean isFirst = prefs.getBoolean("is" + eventName, true);
		if (isFirst) {
			firstTime = System.currentTimeMillis() + "";
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("is" + eventName, false);
			editor.putString(eventName + "time", firstTime);
			editor.commit();
		} else {
			firstTime = prefs.getString(eventName + "time", "");
		}

		// A missing counter reads as 0, so the first call stores 1 and the third stores 3.
		int times = prefs.getInt(eventName + "times", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(eventName + "times", times + 1);
		editor.commit();
	}

	public static JSONArray buildEventJson(Context context) {
		SharedPreferences prefs = getPrefs(context);

		JSONArray array = new JSONArray();

		for (int i = 0; i < eventNames.length; i++) {
			int acc = prefs.getInt(eventNames[i] + "times", 0);
			// Events never recorded are skipped, so the array is empty right after clearEvents.
			if (acc == 0) {
				continue;
			}
			JSONObject j = new JSONObject();
			try {
				String time = prefs.getString(eventNames[i] + "time", "");

				// Time is the stored first-seen millisecond string, or empty if none was saved.
				j.put("name", URLEncoder.encode(eventNames[i]));
				j.put("time", time);
				j.put("acc", acc);

				array.put(j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array;
	}

	public static void clearEvents(Context context) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		// Removes every key, including the "is" flags, so the next recordEvent restamps each
		// event's first time.
		editor.clear();
		editor.commit();
	}

}
