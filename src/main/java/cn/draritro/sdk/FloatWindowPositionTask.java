/*
 * Moves the floating icon, if it still exists, to the x and y held in FloatWindowManager's shared
 * layout parameters, 500 ms after createLogoWindow schedules it.
 */
package cn.draritro.sdk;

import android.app.Activity;

final class FloatWindowPositionTask implements Runnable {
	final Activity activity;

	FloatWindowPositionTask(Activity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		if (FloatWindowManager.logoView != null) {
			FloatWindowManager.logoView.moveTo(FloatWindowManager.layoutParams.x,
					FloatWindowManager.layoutParams.y);
		}
	}
}
