/*
 * Writes debug-level Logcat messages, but only while the static enabled flag is set. log uses a
 * fixed tag and logWithTag uses the caller's tag. Both print null as "null" and expand arrays
 * element by element through reflection, using each element's own string form.
 */
package cn.draritro.sdk.util;

import android.util.Log;

import java.lang.reflect.Array;

/*
 * 
 * 日志打印工具
 * 
 */
public class DebugLog {
	/**
	 * False by default, so every call does nothing until something sets this to true.
	 */
	public static boolean enabled = false;

	public static void log(Object object) {
		if (enabled) {
			String outputContent;
			if (object == null)
				outputContent = "null";
			else {
				Class cls = object.getClass();
				if (cls.isArray()) {
					// An int[] {1, 2} prints as "int[] [ 1, 2 ]"; nested arrays inside show only
					// their default toString.
					StringBuilder builder = new StringBuilder(
							cls.getSimpleName());
					builder.append(" [ ");
					int len = Array.getLength(object);
					for (int idx = 0; idx < len; idx++) {
						if (idx != 0) {
							builder.append(", ");
						}
						builder.append(Array.get(object, idx));
					}
					builder.append(" ]");
					outputContent = builder.toString();
				} else {
					outputContent = "" + object;
				}
			}
			Log.d("kkk_sdk", outputContent);
		}
	}

	public static void logWithTag(Object object, String tag) {
		if (enabled) {
			String outputContent;
			if (object == null)
				outputContent = "null";
			else {
				Class cls = object.getClass();
				if (cls.isArray()) {
					StringBuilder builder = new StringBuilder(
							cls.getSimpleName());
					builder.append(" [ ");
					int len = Array.getLength(object);
					for (int idx = 0; idx < len; idx++) {
						if (idx != 0) {
							builder.append(", ");
						}
						builder.append(Array.get(object, idx));
					}
					builder.append(" ]");
					outputContent = builder.toString();
				} else {
					outputContent = "" + object;
				}
			}
			Log.d(tag, outputContent);
		}
	}

}
