/*
 * Turns connectivity changes into delayed notification requests and forwards those requests to the
 * notification service. When a broadcast reports an available network, it sets a wake-up alarm ten
 * minutes ahead. That alarm broadcasts back to this same receiver with the custom
 * "POST_NOTIFICATION_wuhujiang" action. When that action arrives, its extras are copied onto an
 * intent for the "getNotification_wuhujiang" service inside this package, so each network event
 * ends in a service start.
 */
package com.meldelia.wuhujiang.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.meldelia.wuhujiang.R;

import java.util.Calendar;

public class NotifyReceiver extends BroadcastReceiver {
	/**
	 * Both fields are overwritten on every connectivity broadcast and hold nothing between
	 * unrelated calls.
	 */
	private ConnectivityManager connectivityManager;
	private NetworkInfo info;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("NotifyReceiver", "NotifyReceiver.onReceive");
		String action = intent.getAction();
		// Only the two actions below are handled; any other action falls through and does nothing.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				System.out.println("action.equals(ConnectivityManager.CONNECTIVITY_ACTION)===========&&info != null && info.isAvailable()");
				Calendar calendar = Calendar.getInstance();
				// The explicit component plus the custom action is what the second branch matches,
				// so the alarm comes back into this receiver.
				Intent intent2 = new Intent(context,NotifyReceiver.class);
				intent2.putExtra("notifyType", 0);
				intent2.putExtra("title",context.getText(R.string.app_name).toString());
				intent2.putExtra("content","contentString");
				intent2.setAction("POST_NOTIFICATION_wuhujiang");
				// Request code 0 with flags 0 means an existing matching PendingIntent is reused
				// instead of a new one being made.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent2, 0);
				// RTC_WAKEUP fires at wall-clock time and wakes the device; 1000*60*10 is 600,000
				// ms past now.
				AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// 10分钟后
				alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+1000*60*10 , pendingIntent);
			}
		} else if (action.equals("POST_NOTIFICATION_wuhujiang")) {
			Bundle bundle=intent.getExtras();
			// setPackage limits the implicit service action to a service inside this app.
			Intent serviceIntent = new Intent("getNotification_wuhujiang");
			serviceIntent.setPackage(context.getPackageName());
			// No service is started without extras, so the type, title and content must travel in
			// the bundle.
			if(bundle!=null){
				System.out.println("notifyType in broacastReceiver="+bundle.getInt("notifyType"));
				System.out.println("notifyType in broacastReceiver="+bundle.getString("title"));
				System.out.println("notifyType in broacastReceiver="+bundle.getString("content"));
				serviceIntent.putExtras(bundle);
				context.startService(serviceIntent);
			}
		}
	}
}
