/*
 * Posts status-bar notifications and reschedules them through alarms that broadcast to
 * NotifyReceiver, which starts this service again. Each start reads "notifyType" from the intent
 * extras. If the app's launch activity is the base of the top task, a PostNetNotification request
 * is pushed back an hour and every other type is dropped. Otherwise a non-zero type goes to a
 * main-thread Handler, which posts at once or, before 08:00, sets an alarm for later. Type 0
 * starts a thread that downloads a JSON list from a URL stored in shared preferences and sets one
 * alarm per new entry.
 */
package com.meldelia.wuhujiang.notification;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.meldelia.wuhujiang.R;
import com.meldelia.wuhujiang.notification.notifyObject.NotifyObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyService extends Service {
	// popNotification的类型
	public static final int PostNotification = 0;
	/**
	 * These type values are also passed as the notification id, so a new notification of one type
	 * replaces the shown one of that type.
	 */
	public static final int PostTiLiNeiLiFullNotification = 1;
	public static final int PostCanGetFreeCardNotification = 2;
	public static final int PostMijiCombinedNotification = 3;
	public static final int PostTowNoLoginNotification = 4;
	public static final int PostNextDayNotification = 5;
	public static final int PostNetNotification = 6; 
	public static final int PostTGNotification = 12; 

	/**
	 * Both constants are 3,600,000 ms, one hour.
	 */
	public static final int notifyPeroid = 1000 * 60 * 60;
	public static final int oneHourTime = 1000 * 60 * 60;
	private static final Random random=new Random(System.currentTimeMillis()); 
	private NotificationManager notificationManager=null;
	/**
	 * Set to this service in onStart, then read by the Handler and the download thread.
	 */
	private Context context = null;
	
	/**
	 * Builds a notification with vibration, sound and lights, which dismisses itself on tap and
	 * opens the app's launch activity. If the package lookup throws, nothing is posted.
	 */
	public void createNotify(Context context, int notifyTypeId,String title,String content){
		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.icon/* 消息图标 */;
        // 允许振动
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        //消息灯光
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        notification.tickerText = content;
        try {
			String packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			System.out.println("packageNames = "+packageNames);
			PackageManager packageManager = context.getPackageManager();  
	        Intent intent = packageManager.getLaunchIntentForPackage(packageNames);  
	        // FLAG_CANCEL_CURRENT replaces any earlier launch PendingIntent with request code 0,
	        // so the newest intent is used.
	        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	        notification.setLatestEventInfo(context,title,content, contentIntent);
	        System.out.println("===================createNotify notifyTypeId = "+notifyTypeId);
	        notificationManager.notify(notifyTypeId, notification);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(final Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent does nothing else.
		if (intent == null) {
			
			System.out.println("intent is null in notifyservice");
		} else {
			context = this;
			try {
				   String packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
				   System.out.println("packageNames = "+packageNames);
				   ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE); 
				   // The top task's base activity is compared with the launcher component to tell
				   // whether the app is open at its launch activity; an empty task list throws
				   // into the catch below.
				   ComponentName cn = am.getRunningTasks(1).get(0).baseActivity; 
				   System.out.println("ComponentName cn = "+cn.getClassName());
				   PackageManager packageManager = context.getPackageManager();  
	               Intent intent1 = packageManager.getLaunchIntentForPackage(packageNames);
	               ComponentName cn1 = intent1.getComponent();
	               System.out.println("ComponentName cn1 = "+cn1.getClassName());
				   if(cn.equals(cn1)){
					   System.out.println("activity is running delay notify for one hour");
					    Calendar calendar = Calendar.getInstance();
						AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						Bundle bundle=intent.getExtras();
						if(bundle==null){
							System.out.println("bundle is null");
							stopService(intent);
							return;
						}
						
						int notifyType = bundle.getInt("notifyType");
						switch(notifyType){
						   // Pushes the request to now + 3,600,100 ms with request code 1, so the
						   // foreground check repeats hourly while the app stays open.
						   case NotifyService.PostNetNotification:
							 {
								Intent mintent = new Intent(this,NotifyReceiver.class);
								mintent.putExtras(bundle);
								mintent.setAction("POST_NOTIFICATION_wuhujiang");//this line is necessary
								PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, mintent, 0);
								alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + NotifyService.oneHourTime +100, pendingIntent);
								stopService(intent);
								return;
							 }		
						   // While the app is open, every other type is dropped without posting.
						   default:
							  {
								  stopService(intent);
								  return;
							  }
						}				
				   }
			}catch(Exception e){
				e.printStackTrace();
				stopService(intent);
				return;
			}
			
			// The Handler is created on the thread running onStart, so handleMessage runs there
			// after onStart has returned.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Calendar calendar = Calendar.getInstance();
					int delayHour = 0;
					int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取该时间的小时数
					// Hours left until 08:00. For example, at 05:40 the hour is 5, so delayHour is
					// 3 and the alarm fires at 08:40.
					if(hour<8){
						delayHour = 8-hour;
					}
					switch(msg.what){
					case NotifyService.PostNotification:
						{
							// The delayed alarm keeps the original extras, so the same request is
							// replayed after 08:00.
							if(delayHour>0){
								System.out.println("PostNotification and delayHour>0");
								Intent intent = new Intent(context,NotifyReceiver.class);
								intent.putExtras(msg.getData());
								intent.setAction("POST_NOTIFICATION_wuhujiang");//this line is necessary
								PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
								AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
								alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+NotifyService.oneHourTime*delayHour, pendingIntent);
							}
							else{
								System.out.println("PostNotification");
								createNotify(context,msg.what,msg.getData().getString("title"),msg.getData().getString("content"));
								// This hourly follow-up carries no extras, and NotifyReceiver only
								// starts the service when extras are present.
								Intent intent = new Intent(context,NotifyReceiver.class);
				    			intent.setAction("POST_NOTIFICATION_wuhujiang");
					    		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
					    		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					    		alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+NotifyService.oneHourTime, pendingIntent);
							}
							
							break;
						}
					// These types wait until 08:00 as well, but use msg.what as the request code,
					// so each type gets its own alarm.
					case NotifyService.PostTiLiNeiLiFullNotification:
					case NotifyService.PostMijiCombinedNotification:
					case NotifyService.PostCanGetFreeCardNotification:
					case NotifyService.PostTowNoLoginNotification:
						{
							  if(delayHour>0){
								 // 8点之前需要延迟发送
								 System.out.println("delayHour is grater than zero");
								 Intent intent = new Intent(context,NotifyReceiver.class);
								 intent.putExtras(msg.getData());
								 intent.setAction("POST_NOTIFICATION_wuhujiang");//this line is necessary
								 PendingIntent pendingIntent = PendingIntent.getBroadcast(context, msg.what, intent, 0);
								 AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
								 alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + NotifyService.oneHourTime*delayHour, pendingIntent);
							  }
							  else{
								 createNotify(context,msg.what,msg.getData().getString("title"),msg.getData().getString("content"));
							  }
							  break;
						}
					   // Next-day notifications ignore the 08:00 window and post immediately.
					   case NotifyService.PostNextDayNotification:
						{
							createNotify(context,msg.what,msg.getData().getString("title"),msg.getData().getString("content"));
							break;
						}
					   case NotifyService.PostNetNotification:
						{
							String title = msg.getData().getString("title");
							if(title.equals("")){
								title =  context.getText(R.string.app_name).toString();
							}
							createNotify(context,msg.what,msg.getData().getString("title"),msg.getData().getString("content"));
							break;
						}
					   // PostTGNotification (12) and any unlisted type also post immediately.
					   default:
						{
							createNotify(context,msg.what,msg.getData().getString("title"),msg.getData().getString("content"));
							break;
						}
					}
				}
			};
			
			Bundle bundle=intent.getExtras();
			// A missing "notifyType" reads as 0 and takes the download path.
			int msgType = bundle.getInt("notifyType");
			Message msg = null ;
			
			// The message is only queued here; it is handled after onStart returns, even though
			// stopService runs first.
			if (msgType != PostNotification){
				msg = new Message();
				msg.what = msgType;
				System.out.println("notifyType = "+msg.what);
				msg.setData(bundle);
				handler.sendMessage(msg);
				stopService(intent);
			}
			else{
				// The network fetch runs on its own thread, because Android forbids network access
				// on the main thread.
				Thread getHttpThread = new Thread() {
					public void run() {
						SharedPreferences sharedPre = PreferenceManager.getDefaultSharedPreferences(context);
				        SharedPreferences.Editor editor = sharedPre.edit();
						// If no URL is stored, or the request or parsing fails, the catch ends the
						// thread without scheduling the remaining entries.
						try {
							String notifyUrl = sharedPre.getString("postNotifyURL", "");
							URL url = new URL(notifyUrl);
							HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
							InputStreamReader in = new InputStreamReader(urlConn.getInputStream());
							BufferedReader buffer = new BufferedReader(in);
							String inputLine = null;
							String resultData = "";
							// The response is joined line by line with "\n" and must form a JSON
							// array of objects.
							while (((inputLine = buffer.readLine()) != null)) {
								resultData += inputLine + "\n";
							}
							in.close();
							urlConn.disconnect();
							
							JSONArray jsonArray = new JSONArray(resultData);
							ArrayList<NotifyObject> notifyObjList = new ArrayList<NotifyObject>();
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
								NotifyObject notifyObj = new NotifyObject();
								notifyObj.loadJson(jsonObj);
								notifyObjList.add(notifyObj);
							}
							
							int versionCode = sharedPre.getInt("versionCode",0);
							System.out.println("versionCode = "+versionCode);
							for(int i=0;i<notifyObjList.size();i++){
								NotifyObject notifyObj = notifyObjList.get(i);
								// The key "id"+id stores the entry's own id; a stored 0 (the
								// default) means the entry has not been scheduled yet.
								int existId = sharedPre.getInt("id"+notifyObj.getId(),0);
								// The entry is shown only if its version list contains the stored
								// versionCode, which is 0 when none is stored.
								boolean isNeedShow = notifyObj.isVersionInVersionCodeList(versionCode);
								
								// The id is committed before the alarm is set, so each entry is
								// scheduled at most once across downloads.
								if(existId==0&&isNeedShow){ 
								   editor.putInt("id"+notifyObj.getId(),notifyObj.getId());
								   editor.commit();
								   Bundle bundle = new Bundle();
								   bundle.putInt("notifyType", NotifyService.PostNetNotification);
								   // A null or empty title falls back to the app name.
								   if(notifyObj.getTitle()==null||notifyObj.getTitle().equals("")){
									   bundle.putString("title",context.getText(R.string.app_name).toString());
								   }
								   else{
									   bundle.putString("title",notifyObj.getTitle());
								   }
								   bundle.putString("content",notifyObj.getMessage());
								   bundle.putString("url",notifyObj.getUrl());
								   bundle.putString("time",notifyObj.getTime());
								   Intent intent = new Intent(context,NotifyReceiver.class);
								   intent.putExtras(bundle);
					    		   intent.setAction("POST_NOTIFICATION_wuhujiang");					    		
						    	   // Using the entry id as the request code keeps each entry's
						    	   // alarm separate; a repeated id replaces the earlier alarm.
						    	   PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyObj.getId(), intent, 0);
						    	   AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						    	   // "time" must be an epoch-millisecond string; a parse failure
						    	   // throws into the catch and stops the loop.
						    	   alarm.set(AlarmManager.RTC_WAKEUP, Long.parseLong(notifyObj.getTime()), pendingIntent);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				getHttpThread.start();
				// The service is stopped right after the thread starts; the thread keeps running
				// on its own.
				stopService(intent);
			}		
		}
	}
}
