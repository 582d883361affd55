/*
 * Hosts the Cocos2d-x game. Loading the class loads the native game library, and onCreate
 * publishes the instance in the static myGameScene, creates the error, device and SDK message
 * handlers, and stores the TelephonyManager that DeviceInterface reads. Lifecycle, focus, key and
 * activity-result callbacks are forwarded to the SDK returned by SDKGameManager.getSDK. A result
 * for request code 9 is decoded as a picked image, scaled down, written to the playerHead cache
 * folder and reported to the GL view with the ids from setUserData, which must be called before
 * that result arrives. deallocInstance tears everything down and ends the process.
 */
package com.meldelia.wuhujiang;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.meldelia.wuhujiang.message.DeviceHandler;
import com.meldelia.wuhujiang.message.ErrorMsgHandler;
import com.meldelia.wuhujiang.message.SDKHelper;
import com.meldelia.wuhujiang.message.SDKMsgHandler;
import com.meldelia.wuhujiang.notification.NotifyReceiver;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;
import com.meldelia.wuhujiang.video.VideoPlayer;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {
	// 电话管理器
	public static TelephonyManager  telephonyManager;
	
	private boolean isNeedPush = true;
	
	private boolean isNeedFreeCardPush = false;
	
	private ErrorMsgHandler errorHandler;
	
	/**
	 * Receives the numbered messages posted by DeviceInterface and by this class. deallocInstance
	 * sets it to null.
	 */
	private DeviceHandler handler;
	private SDKMsgHandler sdkHandler;
	
	/**
	 * Names the saved head image file head<playerId>.png and is set through setPlayerId.
	 */
	private int playerId = 0;
	
	private Bundle userData = null;
	
	static {
        // Runs once when the class is loaded, before onCreate, so the native methods declared in
        // DeviceInterface can bind to the game library.
        System.loadLibrary("game");
        System.out.println("end load library===========");
    }
	public DeviceHandler getHandler(){
		return handler;
	}
	
	public SDKMsgHandler getSDKHandler() {
		return sdkHandler;
	}
	
	public ErrorMsgHandler getErrorMsgHandler() {
		return errorHandler;
	}
	
	/**
	 * Set in onCreate and cleared in deallocInstance. DeviceInterface reaches the activity through
	 * getGameActivity, which returns this field.
	 */
	public static GameActivity myGameScene;
	
	public static GameActivity getGameActivity(){
		return myGameScene;
	}
	@Override
	protected void onStop() {
		super.onStop();
		SDKGameManager.getSDK().stop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SDKGameManager.getSDK().onWindowFocusChanged(hasFocus);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.out.println("=========================================onCreate!!!!!!!!!!!!!!");
		// Published first so getGameActivity is non-null for everything that follows.
		// DeviceInterface posts are still dropped until handler is assigned below.
		myGameScene = this;

		//注册处理错误的handler
		errorHandler = new ErrorMsgHandler();
		//注册处理DeviceInterface的调用
		handler = new DeviceHandler(this);
		//注册处理SDK消息的handler
		sdkHandler = new SDKMsgHandler();
		SDKGameManager.setActivity(this);
		VideoPlayer.initVideoData(this);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		System.out.println(getText(R.string.app_name).toString());
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Clears alarms and notifications left from an earlier session each time the activity is
		// created.
		cancleAllAlarms();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SDKGameManager.getSDK().resume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		SDKGameManager.getSDK().pause();
	}

	
	 @Override
	 public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent) {
		 // Back and Menu are reported as consumed unless no device handler exists. Every other key
		 // keeps the default handling.
		 boolean handled = true;
		  switch(pKeyCode){
	        case KeyEvent.KEYCODE_BACK:
	        case KeyEvent.KEYCODE_MENU:
	        	Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().getCocos2dxRenderer().handleKeyDown(pKeyCode);
	        	 
                Log.d("Cocos2dxGLSurfaceView", "KEYCODE_MENU");
                
                // The SDK sees the key first. Only when it returns false is message 3 posted with
                // arg1 1, which tells a key press apart from the arg1 2 sent by onAskToExitGame.
                if(!SDKGameManager.getSDK().onKeyDown(pKeyCode, pKeyEvent)){
                	GameActivity gm = getGameActivity();
            		
            		DeviceHandler handler = gm.getHandler();
            		
            		if(handler == null) {
            			handled = super.onKeyDown(pKeyCode, pKeyEvent);
            			break;
            		}
            		Message msg = new Message();
            		msg.what = 3;
            		msg.arg1 = 1;
            		
            		handler.sendMessage(msg);
                }
                break;
	        default:
	           handled = super.onKeyDown(pKeyCode, pKeyEvent);
	        }
		  return handled;
	 }
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 	super.onActivityResult(requestCode, resultCode, data);
	 	SDKGameManager.getSDK().onActivityResult(requestCode, resultCode, data);
         // Only a successful result for request code 9 that carries data is treated as a picked
         // image. Every other result, including those for other request codes, takes the final
         // else branch.
         if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
         		Uri selectedImage = data.getData();
         		if(selectedImage == null) {
         			System.out.println("=============== Error: selectedImage");
         			Toast.makeText(GameActivity.this, getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
         			return;
         		}
         		String[] filePathColumn = { MediaStore.Images.Media.DATA };

                Cursor cursor = getContentResolver().query(selectedImage, 
                                   filePathColumn, null, null, null);
                
                if(cursor == null) {
                	System.out.println("=============== Error: cursor");
                	Toast.makeText(GameActivity.this, getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
         			
                	return;
                }
         				
                // The path comes from the DATA column of the first row. A missing Uri, a null
                // cursor, a null path or an undecodable file each show the same wrong-format toast
                // and stop.
                cursor.moveToFirst();
                              
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex); 
                
                cursor.close();
                System.out.println("picture Path = " + picturePath);
                if(picturePath == null) {
                	Toast.makeText(GameActivity.this, getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
                	return;
                }
                int dot = picturePath.lastIndexOf(".");
                // Example: /a/b.jpg gives .jpg, and a path without a dot gives an empty suffix.
                // The suffix is only logged.
                String surFix = dot < 0 ? "" : picturePath.substring(dot,picturePath.length());
                System.out.println("surfix = " + surFix);
                
                Bitmap BitmapOrg = BitmapFactory.decodeFile(picturePath);
                System.out.println("decodeFile Done");
                if(BitmapOrg == null) {
                	try {
						Thread.sleep(100);
						System.out.println("image is not in right form");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                	Toast.makeText(GameActivity.this, getText(R.string.imageisnotrightformedtips).toString(), Toast.LENGTH_SHORT).show();
         			return;
                }
                
                int width = BitmapOrg.getWidth();
                int height = BitmapOrg.getHeight();
                
                int newWidth = 640;
                int newHeight = 640;
                
                float scaleWidth = 0.0f;
                float scaleHeight = 0.0f;
                
            	Bitmap resizedBitmap = null;
            	// Each side is scaled to 640 on its own, so the aspect ratio is not kept. 1280x960
            	// uses 0.5 and about 0.667 and becomes 640x640; 800x400 uses 0.8 and 1.6,
            	// stretching the height. Images no larger than 640 on both sides are reused
            	// unchanged.
            	if(width > newWidth
            			|| height > newHeight) {
                	scaleHeight = (float)newHeight / (float)height;
                	scaleWidth = (float)newWidth / (float)width;
                	
                	Matrix matrix = new Matrix();
                	
                	// 得到新的图片的matrix对象
                	matrix.setScale(scaleWidth, scaleHeight);
                	
                	// 得到新的图片
                	resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
    	       }
    	       else {
    	    	   	resizedBitmap = BitmapOrg;
    	       }
                GameActivity activity = GameActivity.getGameActivity();
                // The mkdir result is ignored because the folder may already exist. The file name
                // depends only on the playerId field, so a new pick for the same id overwrites the
                // previous image.
                String sdRootPath = activity.getExternalCacheDir().getAbsolutePath() + "/playerHead/";
                (new File(sdRootPath)).mkdir();
                sdRootPath += "head" + playerId + ".png";
                
                System.out.println("cachePath = " + sdRootPath);
                File mFile = new File(sdRootPath);
                try {
                  mFile.createNewFile();
                  FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
                  if(resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutputStream)) {
                	  mFileOutputStream.flush();
                	  mFileOutputStream.close();
                	  
              		  // These locals shadow the playerId field. The ids sent to updateHead come
              		  // from the bundle given to setUserData, and a null userData throws here and
              		  // is caught below.
              		  int serverId = 0;
              		  int playerId = 0;
              		  serverId = userData.getInt("serverId");
              		  playerId = userData.getInt("playerId");
              		  
              		  System.out.println("???? select image  sid=" + serverId + " pid=" + playerId);
              		  Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().updateHead(sdRootPath, serverId, playerId);
                  }
                  else{
                	  System.out.println("can't compress bmp");
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
                finally{
                	// Recycles the scaled copy and, when scaling produced a new bitmap, the
                	// original as well. When no scaling happened, both names refer to one bitmap,
                	// which is recycled once.
                	if(resizedBitmap != null)
                		resizedBitmap.recycle();
                	if(resizedBitmap != BitmapOrg 
                			&& BitmapOrg != null)
                		BitmapOrg.recycle();
                }
           
         }
         else {
        	 // Hands the cancellation of the pending head upload to SDKHelper.runAfterResume. It
        	 // runs for cancelled picks and also for results belonging to other request codes.
        	 SDKHelper.runAfterResume(new Runnable() {
        		
        		@Override
        		public void run() {
        			 Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().cancelUploadHead();
        		}
        	 });
         }
      }
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	/**
	 * Expects a bundle carrying serverId and playerId ints, which are read later when a picked
	 * image is saved. A null bundle throws in the log line.
	 */
	public void setUserData(Bundle b) {
		System.out.println(String.format("GameActivity setUserData serverId=%d,playerId=%d",b.getInt("serverId"),b.getInt("playerId")));
		userData = b;
	}
	
	/**
	 * Posts message 3 with arg1 2, the exit-request counterpart of the arg1 1 sent for Back and
	 * Menu.
	 */
	public void onAskToExitGame() {
		GameActivity gm = getGameActivity();
		
		DeviceHandler handler = gm.getHandler();
		
		if(gm == null || handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = 3;
		msg.arg1 = 2;
		handler.sendMessage(msg);
	}
	
	 /**
	  * The SDK is destroyed here for every platform type except the one checked, and onDestroy
	  * destroys that one, so this path never destroys the SDK twice. The process is killed at the
	  * end, so nothing after this call runs.
	  */
	 public void deallocInstance() {
		 if (SDKGameManager.getSDK().getSDKType() != PlatformType.Linyouhudong_youxigongchang)
		 {
			 SDKGameManager.getSDK().destroy();
		 }
		 
		 if(myGameScene != null) {
			 myGameScene.onDestroy();
			 myGameScene = null;
		 }
		 handler.deallocMyHandler();
		 handler = null;
		 android.os.Process.killProcess(android.os.Process.myPid());
     }
	 
	 @Override
	protected void onDestroy() {
		 // On a destroy that does not come through deallocInstance, only the one checked platform
		 // type is destroyed. Other types are destroyed only in deallocInstance.
		 if (SDKGameManager.getSDK().getSDKType() == PlatformType.Linyouhudong_youxigongchang) {
			 SDKGameManager.getSDK().destroy();
		}
		 super.onDestroy();
	}

	
	/**
	 * A PendingIntent matches an earlier one only when the request code and an equal Intent both
	 * match. The receiver class, action and codes 0 to 4 must therefore mirror those used when the
	 * alarms were set. The same five ids are then cleared from the notification tray.
	 */
	private void cancleAllAlarms() {
        Intent mIntent = new Intent(this, NotifyReceiver.class);
        mIntent.setAction("POST_NOTIFICATION_wuhujiang");
        
        PendingIntent mPendintIntent = PendingIntent.getBroadcast(this,
                0, mIntent, 0);
        PendingIntent mPendingIntent1 = PendingIntent.getBroadcast(this,
                2, mIntent, 0);
        PendingIntent mPendingIntent2 = PendingIntent.getBroadcast(this,
                3, mIntent, 0);
        PendingIntent mPendingIntent3 = PendingIntent.getBroadcast(this,
                1, mIntent, 0);
        PendingIntent mPendingIntent4 = PendingIntent.getBroadcast(this,
                4, mIntent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(mPendintIntent);
        am.cancel(mPendingIntent1);
        am.cancel(mPendingIntent2);
        am.cancel(mPendingIntent3);
        am.cancel(mPendingIntent4);
        
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(0);
        mgr.cancel(2);
        mgr.cancel(3);
        mgr.cancel(1);
        mgr.cancel(4);
        
    }
	 

}
