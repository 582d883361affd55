/*
 * Runs on the looper of the thread that builds it and turns numbered messages into UI work on the
 * held GameActivity. That work covers web views laid over the content, close dialogs, system
 * settings, image picking, opening URLs and GPS updates. Only one web view exists at a time,
 * because showing a new one removes the previous one. The APK download streams on a worker thread,
 * reports its percent through an ongoing notification, and posts the install prompt back through
 * this handler. deallocMyHandler drops queued messages, the web view and the location updates,
 * then clears the activity so that later messages are ignored.
 */
package com.meldelia.wuhujiang.message;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.R;
import com.meldelia.wuhujiang.dialogs.CloseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在UI线程处理DeviceInterface发来的消息
 */
public class DeviceHandler extends Handler {
	private static final String tag = "DeviceHandler";
	/**
	 * One fixed id, so each progress update and the final text replace the same notification, and
	 * cancel can remove it.
	 */
	private static final int UPDATE_NOTIFY_ID = 100;

	private GameActivity activity;
	private WebView webView;
	private LocationManager locationManager;
	/**
	 * It only logs fixes; it is kept in a field so that deallocMyHandler can unregister this same
	 * instance.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			Log.i(tag, "location " + location.getLatitude() + "," + location.getLongitude());
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public DeviceHandler(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This field is cleared by deallocMyHandler, so messages that arrive afterwards are
		// dropped.
		if (activity == null) {
			return;
		}
		Bundle data = msg.getData();
		switch (msg.what) {
		case 1:
			// Bundle.getInt returns 0 when a key is absent or is not stored as an int.
			showWebView(data.getString("url"), data.getInt("width"), data.getInt("height"));
			break;
		case 2:
			removeWebView();
			break;
		case 3:
			// arg1 selects the dialog: 2 gives the one from createNoDisMissDialog, and any other
			// value gives the dismissable one.
			if (msg.arg1 == 2) {
				CloseDialog.createNoDisMissDialog(activity).show();
			} else {
				CloseDialog.createDisMissDialog(activity).show();
			}
			break;
		case 4:
			// The URL arrives as the raw obj string rather than in the data, and the view fills
			// the content area.
			showWebView((String) msg.obj, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			break;
		case 5:
			downloadApk(data.getString("url"));
			break;
		case 8:
			activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
			break;
		case 9:
			activity.setUserData(data);
			// User data and player id are stored before the picker opens; the picked image returns
			// to the activity under request code 9.
			activity.setPlayerId(data.getInt("playerId"));
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
			break;
		case 14:
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
			break;
		case 17:
			CloseDialog.createDisMissDialog(activity).show();
			break;
		case 25:
			locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			// Requests GPS updates at most every 60 s or every 10 m; the manager is kept so that
			// deallocMyHandler can remove them.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, locationListener);
			break;
		default:
			break;
		}
	}

	private void showWebView(String url, int width, int height) {
		// Removes any earlier view first, so only one overlay exists.
		removeWebView();
		webView = new WebView(activity);
		// Setting a plain WebViewClient keeps link navigation inside this view instead of handing
		// it to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		activity.addContentView(webView, new FrameLayout.LayoutParams(width, height));
		webView.loadUrl(url);
	}

	private void removeWebView() {
		// The view is detached from the parent that addContentView gave it before it is destroyed.
		if (webView != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * 下载新版本的apk，通知栏显示进度，下载完成后提示安装
	 */
	private void downloadApk(final String url) {
		// Captured in a final local so the worker thread keeps using this activity even if the
		// field is cleared later.
		final GameActivity act = activity;
		final NotificationManager manager = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
		final RemoteViews views = new RemoteViews(act.getPackageName(), R.layout.notification);
		views.setImageViewResource(R.id.imageView, R.drawable.icon);
		views.setTextViewText(R.id.text, act.getText(R.string.UpdateText));
		views.setProgressBar(R.id.progress_horizontal, 100, 0, false);
		// The notification is ongoing, so the user cannot swipe it away while the download runs.
		final Notification notification = new Notification.Builder(act).setSmallIcon(R.drawable.icon)
				.setTicker(act.getText(R.string.UpdateTitle)).setContent(views).setOngoing(true).build();
		manager.notify(UPDATE_NOTIFY_ID, notification);
		new Thread() {
			public void run() {
				// The file is saved in the external cache under the last path segment, so a URL
				// ending in /game_2.apk saves as game_2.apk.
				File apk = new File(act.getExternalCacheDir(), url.substring(url.lastIndexOf("/") + 1));
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// getContentLength is -1 when the server sends no length, and then no
					// percentage is shown.
					int total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(apk);
					byte[] buffer = new byte[8192];
					int count = 0;
					int len;
					int percent = 0;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						count += len;
						// The notification is updated only when the whole percent rises: with
						// total 2,000,000 and count 30,000 the result is 1, so the bar moves to 1.
						// Long math keeps count * 100 from overflowing an int once count passes
						// about 21.4 million bytes.
						if (total > 0 && count * 100L / total > percent) {
							percent = (int) (count * 100L / total);
							views.setProgressBar(R.id.progress_horizontal, 100, percent, false);
							views.setTextViewText(R.id.text, act.getText(R.string.UpdateText) + " " + percent + "%");
							manager.notify(UPDATE_NOTIFY_ID, notification);
						}
					}
					out.close();
					in.close();
					conn.disconnect();
					views.setTextViewText(R.id.text, act.getText(R.string.UpdateTextEnd));
					manager.notify(UPDATE_NOTIFY_ID, notification);
					final Uri apkUri = Uri.fromFile(apk);
					// The dialog is built on the handler's thread, so the prompt is posted back
					// here rather than shown from the worker.
					post(new Runnable() {
						public void run() {
							askToInstall(act, apkUri);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure the progress notification is removed and ErrorMsgHandler
					// shows the DownLoadError text.
					manager.cancel(UPDATE_NOTIFY_ID);
					act.getErrorMsgHandler().sendEmptyMessage(R.string.DownLoadError);
				}
			}
		}.start();
	}

	private void askToInstall(final GameActivity act, final Uri apkUri) {
		new AlertDialog.Builder(act).setTitle(act.getText(R.string.confirm_install_hint))
				.setMessage(act.getText(R.string.confirm_install))
				.setPositiveButton(act.getText(R.string.YES), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The package-archive MIME type is what makes the system installer handle
						// the file URI.
						intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						act.startActivity(intent);
					}
				}).setNegativeButton(act.getText(R.string.NO), null).show();
	}

	public void deallocMyHandler() {
		// A null token removes every pending message and runnable, including a posted install
		// prompt.
		removeCallbacksAndMessages(null);
		removeWebView();
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		activity = null;
	}
}
