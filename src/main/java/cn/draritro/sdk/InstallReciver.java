/*
 * Reacts to package-added broadcasts by matching the new package against pending download tasks
 * from DownloadManager. For each match it cancels the task's notification and sends basic log
 * event "8". onReceive sets the context, notification manager and target package that
 * cancelInstallNotifications reads, so it must run first.
 */
package cn.draritro.sdk;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.draritro.sdk.download.DownloadManager;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.SdkUtils;

import java.util.List;

public class InstallReciver extends BroadcastReceiver {

	private DownloadManager packageDatabase;
	
	private List pendingPackages;
	private String targetPackage;
	private NotificationManager notificationManager;
	private Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			this.context = context;
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			targetPackage = intent.getDataString();
			DebugLog.log("packageName" + targetPackage);
			packageDatabase = DownloadManager.getInstance(context);
			pendingPackages = packageDatabase.getPendingTasks();
			
			cancelInstallNotifications(pendingPackages);
		}
	}
	
	/**
	 * The broadcast data string has a "package:" prefix, which is why each task's attach2 value
	 * gets it prepended. "com.example.game" matches "package:com.example.game". Every matching
	 * task is cancelled, not just the first.
	 */
	private void cancelInstallNotifications(List pendingPackages) {
		int jobNumber = pendingPackages.size();
		for (int i = 0; i < jobNumber; i++) {
			DownloadTask pendingJob = (DownloadTask) pendingPackages.get(i);
			DebugLog.log("packagejob:" + pendingJob.getAttach2());
			if (("package:" + pendingJob.getAttach2()).equals(targetPackage)) {
				notificationManager.cancel(pendingJob.getJobId());
				
				SdkUtils.sendBasicLogAsync(context, "8");
			} else {
				DebugLog.log("not our package");
			}
		}
	}

}
