// Stand-in for the Uucun pay SDK (com.loft.thirdsdk, channel "uucun"): only the members the project calls.
// It has nothing to prepare here.
package com.loft.thirdsdk.action;

import android.app.Activity;

public class UUCUNAction {
	public static void initAction(Activity activity, String appId, String appKey) {
	}
}
