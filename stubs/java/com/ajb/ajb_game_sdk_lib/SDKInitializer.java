// Stand-in for the AnJuBao game SDK (com.ajb, channel "ajb"): only the members the project calls.
package com.ajb.ajb_game_sdk_lib;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void createInstance(Context appContext) {
		context = appContext;
	}

	/** Whether createInstance ran. */
	public static boolean created() {
		return context != null;
	}
}
