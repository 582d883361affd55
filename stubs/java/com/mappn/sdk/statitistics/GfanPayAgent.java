// Stand-in for the Gfan SDK's statistics (com.mappn.sdk.statitistics, [sic]): only the members the project calls.
// There is no statistics service here; it keeps whether the game is in front.
package com.mappn.sdk.statitistics;

import android.app.Activity;

public class GfanPayAgent {
	public static boolean resumed;

	public static void onResume(Activity activity) {
		resumed = true;
	}

	public static void onPause(Activity activity) {
		resumed = false;
	}
}
