package com.meldelia.wuhujiang;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.KkkServer;
import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): launches the manifest's launcher activity as Android does, through onCreate and
 * onResume, and prints what the engine stand-in received. The SDK maker's server stand-in is started first and
 * the server address settings point at it. Run only by the start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
				RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		// The address settings must be changed before the launcher activity reads them.
		metaData.putString("COMMONSDK_SERVER_URL", SdkServer.start());
		for (String name : new String[] { "KKK_API_URL", "KKK_EVENT_LOG_URL", "KKK_LOG_REPORT_URL" }) {
			metaData.putString(name, KkkServer.start());
		}
		// The launcher is found through the manifest's launch intent, as the home screen finds it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs onCreate, onStart and onResume.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		assertNotNull(activity);
		System.out.println("started " + activity.getClass().getName() + " (platform type "
				+ SDKInterface.getPlatformType() + ")");
		String event;
		// Printing stops at the first null from next.
		while ((event = Cocos2dxLuaJavaBridge.next(1000)) != null) {
			System.out.println("engine received: " + event);
		}
	}
}
