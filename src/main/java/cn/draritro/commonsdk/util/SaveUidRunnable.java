/*
 * Task that saves the user id under the "3k_uid" key in the default shared preferences.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class SaveUidRunnable implements Runnable {

	final Activity activity;
	final String userId;

	SaveUidRunnable(final Activity activity, final String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity)
				.edit();
		// The key matches the one used by the login-time save, so whichever task runs last sets
		// the stored value.
		editor.putString("3k_uid", userId);
		editor.commit();
	}
}
