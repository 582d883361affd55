/*
 * Task that stores the given uid under the "3k_uid" key in the activity's default shared
 * preferences, replacing any earlier value.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SaveUidFromLoginRunnable implements Runnable {

	final LoginHelper outer;
	final Activity activity;
	final String uid;

	SaveUidFromLoginRunnable(final LoginHelper outer, final Activity activity, final String uid) {
		this.outer = outer;
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	public void run() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				activity).edit();
		editor.putString("3k_uid", uid);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();
	}
}
