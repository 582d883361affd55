/*
 * Posts runnables to the main looper, so work requested during a main-thread callback runs after
 * that callback returns.
 */
package com.meldelia.wuhujiang.message;

import android.os.Handler;
import android.os.Looper;

public class SDKHelper {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 在activity恢复后执行：onActivityResult之后，onResume在同一次主线程处理中执行，
	 * 所以放到主线程队列里的任务会在onResume之后运行
	 */
	public static void runAfterResume(Runnable r) {
		mainHandler.post(r);
	}
}
