/*
 * Turns download callbacks into one notification per task, keyed by job id so each update replaces
 * the previous one. State 4 shows a full bar with an install intent for the file, and state 5
 * shows failure at the current progress. Other states are ignored, and size updates show the
 * percentage.
 */
package cn.draritro.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常驻下载的状态栏通知：显示进度，完成后点击安装
 */
class DefaultListener implements DownloadListener {
	private Context context;

	DefaultListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadProgress(DownloadTask task, int state) {
		if (state == 4) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(task.getFile()), "application/vnd.android.package-archive");
			// The job id also serves as the request code, so each task gets its own PendingIntent.
			notify(task, "下载完成，点击安装", 100,
					PendingIntent.getActivity(context, task.getJobId(), install, PendingIntent.FLAG_IMMUTABLE));
		} else if (state == 5) {
			notify(task, "下载失败", task.getProgress(), null);
		}
	}

	@Override
	public void onDownloadSize(DownloadTask task, long cost) {
		// Progress is taken as a 0-100 percentage: 42 shows "42%" and a bar at 42 of 100.
		notify(task, task.getProgress() + "%", task.getProgress(), null);
	}

	private void notify(DownloadTask task, String text, int progress, PendingIntent intent) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(task.getName()).setContentText(text)
				.setProgress(100, progress, false).setContentIntent(intent).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(task.getJobId(), notification);
	}
}
