// Stand-in for the Ddle (得乐) SDK (com.content): only the members the project calls.
package com.content;

import android.app.Activity;

public class WinAdsSDK {
	private static DevSDK instance;

	public static void init(Activity activity) {
		instance = new DevSDK();
	}

	public static DevSDK getInstance() {
		return instance;
	}
}
