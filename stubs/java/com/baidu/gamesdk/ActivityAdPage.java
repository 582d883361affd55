// Stand-in for the Baidu game SDK (com.baidu.gamesdk, com.baidu.platformsdk): only the members the project calls.
// The SDK's pause advertisement page; there are no adverts here, it only keeps whether the page is stopped.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	private boolean stopped;

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
		stopped = false;
	}

	public void onStop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}
}
