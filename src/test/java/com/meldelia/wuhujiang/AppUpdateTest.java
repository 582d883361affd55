/*
 * Drives the app update path against a local HTTP server that serves either a 50000-byte APK or a
 * 404. DeviceInterface.updateAppApk takes a JSON object with a url field, and
 * DeviceInterface.updateApp takes the bare URL. A successful download is checked through the
 * progress notification, the install prompt and the install intent that the prompt starts. A
 * failed download is checked through the error toast and the absence of any notification.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** App update (DeviceInterface.updateAppApk / updateApp, code 5) against a small HTTP server. */
public class AppUpdateTest extends GameTestBase {

	/**
	 * Its shadow keeps the notifications that the update posted, which the tests look up by id
	 * 100.
	 */
	private NotificationManager notifications() {
		return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void apkIsDownloadedWithProgressThenInstallIsOffered() throws Exception {
		// The 50000-byte body is the length that the saved file must have at the end.
		String url = serve("/wuhujiang.apk", 200, new byte[50000]);
		startGame();
		DeviceInterface.updateAppApk("{\"url\":\"" + url + "\"}");
		await("install prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getText(R.string.confirm_install), shadowOf(dialog).getMessage());

		// After the download, notification 100 must show a full bar (100) and the end text. Its
		// RemoteViews are applied into a real view so that both values can be read.
		Notification notification = shadowOf(notifications()).getNotification(100);
		View progress = notification.contentView.apply(activity, new FrameLayout(activity));
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_horizontal)).getProgress());
		assertEquals(activity.getText(R.string.UpdateTextEnd),
				((TextView) progress.findViewById(R.id.text)).getText().toString());

		// Idling after the click lets the click's work run before the started activity is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The APK must land in the external cache dir as wuhujiang.apk, and its size must equal
		// the served body.
		assertEquals(new File(activity.getExternalCacheDir(), "wuhujiang.apk").getPath(), install.getData().getPath());
		assertEquals(50000, new File(install.getData().getPath()).length());
	}

	@Test
	public void failedDownloadShowsDownLoadError() throws Exception {
		String url = serve("/missing.apk", 404, new byte[0]);
		startGame();
		DeviceInterface.updateApp(url);
		await("error toast", () -> ShadowToast.showedToast(activity.getText(R.string.DownLoadError).toString()));
		// After a 404, no notification with id 100 is left behind.
		assertNull(shadowOf(notifications()).getNotification(100));
	}
}
