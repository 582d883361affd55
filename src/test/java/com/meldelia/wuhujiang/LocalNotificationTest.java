/*
 * Tests the local notification chain by sending broadcasts to the app, running NotifyService by
 * hand with the intent its receiver started, and reading the scheduled alarms and posted
 * notifications through Robolectric shadows. Each alarm is identified by its PendingIntent request
 * code. In the first test, a connectivity broadcast schedules alarm 0, and firing it fetches the
 * list served from postNotifyURL. The list's own alarm then posts the notification. The second
 * test puts the game in front and checks that starting it cancels the alarms and notifications
 * that exist.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.meldelia.wuhujiang.notification.NotifyService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Local notifications: NotifyReceiver -> NotifyService -> alarms and notifications; the game's start cancels them. */
public class LocalNotificationTest extends GameTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	/** Puts the task whose root is activityClass in front, as the system's task list reports it. */
	private void inFront(String activityClass) {
		// Replaces the reported task list with one task whose root is activityClass; the launcher
		// and GameActivity give the two cases the tests need.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app.getPackageName(), activityClass);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
	}

	/** Android starts the service that the receiver asked for. */
	private void runService() {
		// Takes the service start the receiver queued, checks its action, and runs the service
		// with flags 0 and start id 1.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals("getNotification_wuhujiang", intent.getAction());
		Robolectric.buildService(NotifyService.class, intent).create().startCommand(0, 1);
		idle();
	}

	/**
	 * Returns the first scheduled alarm whose PendingIntent has this request code, or null if
	 * there is none.
	 */
	private ScheduledAlarm alarm(int requestCode) {
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
				return alarm;
			}
		}
		return null;
	}

	@Test
	public void notificationListIsScheduledAndShown() throws Exception {
		// One hour from now, so the entry's alarm lies in the future.
		long at = System.currentTimeMillis() + 3600000;
		String list = "[{\"id\":7,\"title\":\"国战\",\"message\":\"国战报名开始了\",\"url\":\"\",\"time\":\"" + at
				+ "\",\"versionCodeList\":[2,3]},{\"id\":8,\"message\":\"old\",\"time\":\"1\",\"versionCodeList\":[1]}]";
		// Stored versionCode 3 selects entries by their versionCodeList. Entry 7 lists 3, while
		// entry 8 lists only 1 and has time "1".
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("versionCode", 3)
				.putString("postNotifyURL", serve("/notify", 200, list.getBytes("UTF-8"))).commit();
		inFront("com.android.launcher.Home");

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		shadowOf(alarms).fireAlarm(alarm(0));
		idle();
		runService();
		// The list is fetched in the background, so the test waits for entry 7's alarm; its
		// request code is the entry id.
		await("the list's alarm", () -> alarm(7) != null);
		assertEquals(at, alarm(7).triggerAtTime);
		assertNull(alarm(8));

		// Firing entry 7's alarm makes the service post the notification under the
		// PostNetNotification id, with the entry's title and message.
		shadowOf(alarms).fireAlarm(alarm(7));
		idle();
		runService();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(NotifyService.PostNetNotification);
		assertEquals("国战", shadowOf(shown).getContentTitle());
		assertEquals("国战报名开始了", shadowOf(shown).getContentText());
	}

	@Test
	public void gameInFrontPutsNotificationsOffAndStartCancelsThem() throws Exception {
		inFront(GameActivity.class.getName());
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Both notification types are broadcast and each queued service start is run, with the
		// game's task in front.
		for (int type : new int[] { NotifyService.PostNetNotification, NotifyService.PostCanGetFreeCardNotification }) {
			app.sendBroadcast(new Intent("POST_NOTIFICATION_wuhujiang").putExtra("notifyType", type)
					.setPackage(app.getPackageName()));
			idle();
			runService();
		}
		assertNotNull(alarm(0));
		// Alarm 1 carries the PostNetNotification type, while the free-card type has no alarm
		// under its own code.
		assertEquals(NotifyService.PostNetNotification,
				shadowOf(alarm(1).operation).getSavedIntent().getIntExtra("notifyType", 0));
		assertNull(alarm(NotifyService.PostCanGetFreeCardNotification));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification is posted directly so the test can see that starting the game clears it
		// as well as the alarms.
		notifications.notify(NotifyService.PostCanGetFreeCardNotification, new Notification());

		startGame();
		assertNull(alarm(0));
		assertNull(alarm(1));
		assertEquals(0, shadowOf(notifications).size());
	}
}
