// Stand-in for the Baidu game SDK (com.baidu.gamesdk, com.baidu.platformsdk): only the members the project calls.
// Page statistics of the game's activity; here it only keeps whether the page is in front.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
	private boolean resumed;

	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public boolean isResumed() {
		return resumed;
	}
}
