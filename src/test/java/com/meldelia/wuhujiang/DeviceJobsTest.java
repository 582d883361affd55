/*
 * Tests the device jobs Lua reaches through DeviceInterface and SDKInterface. They cover web views
 * laid over the game, the browser and settings intents, GPS updates, clipboard and vibration,
 * multi-touch passed to the engine, and the exit dialog. Each test starts the game and calls the
 * interface as Lua would. It idles the main looper so that posted UI work runs, then inspects the
 * activity's views, started intents, system-service shadows or the process shadow.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The device jobs that Lua calls through DeviceInterface and SDKInterface. */
public class DeviceJobsTest extends GameTestBase {

	/**
	 * Returns the first WebView among the direct children of the content view, or null when there
	 * is none. That null is how a removed web view is detected.
	 */
	private WebView webView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof WebView) {
				return (WebView) content.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void webViewIsShownOverTheGameAndRemoved() {
		startGame();
		// The width and height given here become the web view's layout size, 300 by 200.
		DeviceInterface.showWebView("http://127.0.0.1/notice.html", 300, 200);
		idle();
		assertEquals("http://127.0.0.1/notice.html", shadowOf(webView()).getLastLoadedUrl());
		assertEquals(300, webView().getLayoutParams().width);
		assertEquals(200, webView().getLayoutParams().height);
		DeviceInterface.removeWebView();
		idle();
		assertNull(webView());
		// The update web view takes no size and fills the width with MATCH_PARENT.
		DeviceInterface.showUpdateWebView("http://127.0.0.1/update.html");
		idle();
		assertEquals("http://127.0.0.1/update.html", shadowOf(webView()).getLastLoadedUrl());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView().getLayoutParams().width);
	}

	@Test
	public void browserOpensTheUrl() {
		startGame();
		DeviceInterface.showBrowser("{\"url\":\"http://127.0.0.1/bbs\"}");
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/bbs", intent.getDataString());
	}

	@Test
	public void settingsAreOpened() {
		startGame();
		DeviceInterface.goToSetting();
		idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void gpsStartsLocationUpdates() {
		startGame();
		DeviceInterface.startDetactGPS();
		idle();
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Starting detection must register at least one location listener with the
		// LocationManager.
		assertFalse(shadowOf(manager).getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void clipboardAndVibrate() {
		startGame();
		// Only the text field of the JSON is copied, so the clip holds room 42 alone.
		SDKInterface.setClipboardData("{\"text\":\"room 42\"}");
		SDKInterface.notifyVibrate();
		idle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void multiTouchReachesTheEngine() throws Exception {
		startGame();
		DeviceInterface.setOpenMultipleTouch("{\"isOpen\":true}");
		awaitEngine("setMultipleTouch true");
	}

	@Test
	public void exitAndExitAtLoginEndTheGameWhenConfirmed() {
		// The same checks run twice, each on a freshly started game. On the first pass the dialog
		// comes from DeviceInterface.exitApp, and on the second from onAskToExitGame.
		for (int ask = 0; ask < 2; ask++) {
			startGame();
			if (ask == 0) {
				DeviceInterface.exitApp();
			} else {
				activity.onAskToExitGame();
			}
			idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("确定退出", shadowOf(dialog).getTitle().toString());
			// Only the exitApp dialog can be cancelled; the one from onAskToExitGame cannot.
			assertEquals(ask == 0, shadowOf(dialog).isCancelable());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// Confirming clears the stored game activity and kills this process. The
			// killed-process record is then cleared, so the second pass starts with nothing
			// recorded.
			assertNull(GameActivity.getGameActivity());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			ShadowProcess.clearKilledProcesses();
		}
	}
}
