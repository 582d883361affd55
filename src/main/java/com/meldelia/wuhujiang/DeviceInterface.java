/*
 * Static bridge that the native game layer calls into. Most methods pack their arguments into a
 * Bundle or string and post a numbered Message to the DeviceHandler owned by the running
 * GameActivity, so the work runs on that handler rather than on the caller. The rest delegate to
 * the AudioRecordManager singleton, resolve the playerHead and playerVoice folders under the
 * external cache directory, or scan those folders and report each recognised file back through the
 * native safeFileInfo and loadFileEnd callbacks. Posted messages are silently dropped until
 * GameActivity.onCreate publishes its instance, and again after deallocInstance clears it.
 */
package com.meldelia.wuhujiang;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.meldelia.wuhujiang.audiorecord.AudioRecordManager;
import com.meldelia.wuhujiang.dialogs.CloseDialog;
import com.meldelia.wuhujiang.message.DeviceHandler;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DeviceInterface {

	private final static String tag="DeviceInterface";
	
	/**
	 * Posts without waiting for a result. When getHandler yields null the message is discarded
	 * with no error, and a null params leaves the message data empty.
	 */
	private static void handleMsg(int msgNum,Bundle params) {
		Handler handler = getHandler();
		if(handler != null) {
			Message msg = new Message();
			msg.what = msgNum;
			if(params != null)
				msg.setData(params);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Null until GameActivity.onCreate sets the static instance, and null again after
	 * deallocInstance clears it.
	 */
	private static Handler getHandler() {
		GameActivity gm = GameActivity.getGameActivity();
		if(gm == null)
			return null;
		return gm.getHandler();
	}
	
	public static void showWebView(String url,int width,int height) {
		Bundle p = new Bundle();
		p.putString("url", url);
		p.putInt("width", width);
		p.putInt("height", height);
		DeviceInterface.handleMsg(1, p);
	}
	
	public static void showBrowser(String params) {
		Log.i(tag, "接收到调用DeviceHandler.Show_Browser");
		NUtil.handleMsg(14, params, 0, getHandler());
	}
	
	public static void removeWebView() {
		DeviceInterface.handleMsg(2, null);
	}
	
	public static void showUpdateWebView(String url) {
		NUtil.handleMsg(4, url, 0, DeviceInterface.getHandler());
	}
	
	/**
	 * Uses the same code 5 as updateApp, but hands the raw params string to NUtil.handleMsg
	 * instead of a bundle with a url key.
	 */
	public static void updateAppApk(String params) {
		Log.i(tag, "接收到调用DeviceHandler.UPDATE_APK");
		NUtil.handleMsg(5, params, 0, getHandler());
	}
	
	
	
	public static void updateApp(String url){
		Bundle p = new Bundle();
		p.putString("url", url);
		DeviceInterface.handleMsg(5, p);
	}
	
	public static void goToSetting() {
		DeviceInterface.handleMsg(8, null);
	}
	
	public static void pickLocalPic(int serverId,int playerId){
		Bundle b = new Bundle();
		b.putInt("serverId", serverId);
		b.putInt("playerId", playerId);
		DeviceInterface.handleMsg(9, b);
	} 
	
	/**
	 * With external storage mounted, returns the playerVoice folder path with a trailing slash.
	 * Otherwise it shows the no-SD-card exit dialog and returns an empty string, which
	 * TraversalAllFilesFromDir treats as nothing to scan.
	 */
	public static String getVoicePathRoot() {
        String stateBar = Environment.getExternalStorageState();
        String sdRootPath = "";
        
        if (stateBar.equals(Environment.MEDIA_MOUNTED)){
        	sdRootPath = GameActivity.getGameActivity().getExternalCacheDir().getAbsolutePath()+"/playerVoice/";
            File mDir = new File(sdRootPath);
    		if (!mDir.exists()) {
    			mDir.mkdir();
    		}
    		sdRootPath = mDir.getAbsolutePath() + "/";
        }
        else {
        	// 未安装sd卡
        	GameActivity activity = GameActivity.getGameActivity();
        	CloseDialog.createExitDialog(activity, activity.getText(R.string.SureToExitTitle).toString(),activity.getText(R.string.NoSdCard).toString());
        }
        
        return sdRootPath;
	}
	
	/**
	 * Uses the same folder logic as getVoicePathRoot, applied to playerHead. Any exception is
	 * swallowed, so the caller gets whatever sdRootPath held at that moment: empty or the path
	 * built so far.
	 */
	public static String getHeadPath() {
        String stateBar = "";
        String sdRootPath = "";
        try{
        		stateBar = Environment.getExternalStorageState();
            
            if (stateBar.equals(Environment.MEDIA_MOUNTED)){
            	sdRootPath = GameActivity.getGameActivity().getExternalCacheDir().getAbsolutePath()+"/playerHead/";
                File mDir = new File(sdRootPath);
        		if (!mDir.exists()) {
        			mDir.mkdir();
        		}
        		sdRootPath = mDir.getAbsolutePath() + "/";
        		System.out.println("===> getHeadPath = " + sdRootPath);
        		Log.i("mDir.getAbsolutePath()", mDir.getAbsolutePath() + "/");
            }
            else {
            	// 未安装sd卡
            	GameActivity activity = GameActivity.getGameActivity();
            	CloseDialog.createExitDialog(activity, activity.getText(R.string.SureToExitTitle).toString(),activity.getText(R.string.NoSdCard).toString());
            	Log.i("getHeadPath----------------------", "CloseDialog.createExitDialog(activity,activity.getText(R.string.SureToExitTitle).toString(),activity.getText(R.string.NoSdCard).toString());");
            }
        }
        catch(Exception e){}
        
        return sdRootPath;
	}

	/**
	 * 判断头像和声音文件是否存在
	 * @param filePath 文件名
	 * @param type 类型：   0:head  1:voice
	 * @return 文件完整路径，不存在时为 null
	 */
	public static String checkFileExist(String filePath,int type) {
		String sdRootPath = "";
		
		// Any type other than 0 or 1 falls back to the head folder. Example: filePath a.png with
		// type 1 checks <external cache>/playerVoice/a.png and returns that full path, or null
		// when the file is absent.
		if(type == 0){
			sdRootPath = "/playerHead/";
		}else if(type == 1){
			sdRootPath = "/playerVoice/";
		}else{
			sdRootPath = "/playerHead/";
		}
		sdRootPath = GameActivity.getGameActivity().getExternalCacheDir().getAbsolutePath()+sdRootPath+filePath;
		File mDir = new File(sdRootPath);
		if (!mDir.exists()) {
			sdRootPath = null;
		}
		
		return sdRootPath;
	}
	
	
	/**
	 * Scans the voice folder, then the head folder, one level deep with subdirectories skipped. It
	 * passes each matching file's player id, name without extension and timestamp to safeFileInfo,
	 * then calls loadFileEnd once, even when both paths are empty.
	 */
	public static void TraversalAllFilesFromDir(String headPath,String voicePath){
		//声音
		if(!voicePath.isEmpty()){
			File a_dir = new File(voicePath);
			File[] a_files = a_dir.listFiles();
			for (int i = 0; i < a_files.length; i++) {
				if (a_files[i].isDirectory()) {
				}else{
					System.out.println(a_files[i].getAbsolutePath());
					
				int playerId  = 0;
				String fullName = a_files[i].getName();
				// Example: diy_123_456.amr gives playerId 123 (between the first and last
				// underscore), timestamp 456 and fullName diy_123_456. A non-numeric id segment
				// makes parseInt throw out of the method, so loadFileEnd is not reached.
				if(fullName.contains("diy") && fullName.contains("amr")){
					String subStr = fullName.substring(fullName.indexOf("_") + 1 , fullName.lastIndexOf("_"));
					String subTimeStamp = fullName.substring(fullName.lastIndexOf("_")+1 , fullName.lastIndexOf(".amr"));
					
					fullName = fullName.substring(0 ,fullName.lastIndexOf(".amr") );
					
					System.out.println("fullName = " + fullName + " playerId = " + subStr + " timeStamp = " + subTimeStamp);
					playerId = Integer.parseInt(subStr);
					safeFileInfo(playerId,fullName,subTimeStamp);
				}
			}
		}
	}
		//图片 headPath
		if(!headPath.isEmpty()){
			File b_dir = new File(headPath);
			File[] b_files = b_dir.listFiles();
			for (int i = 0; i < b_files.length; i++) {
				if (b_files[i].isDirectory()) {
				}else{
					System.out.println(b_files[i].getAbsolutePath());
				
				int playerId  = 0;
				String fullName = b_files[i].getName();
				if(fullName.contains("diy") && fullName.contains(".png")){
					//高清头像
					if(fullName.contains("_hd")){
						String[] strs = fullName.split("_");
						String subStr = strs[1];
						String subTimeStamp = strs[2];
						fullName = fullName.substring(0,fullName.lastIndexOf(".png"));
						playerId = Integer.parseInt(subStr);
						safeFileInfo(playerId,fullName,subTimeStamp);
					}
					else{
						// Example: diy_7_99.png gives playerId 7, timestamp 99 and fullName
						// diy_7_99.
						String subStr = fullName.substring(fullName.indexOf("_") + 1 , fullName.lastIndexOf("_"));
						String subTimeStamp = fullName.substring(fullName.lastIndexOf("_")+1 , fullName.lastIndexOf(".png"));
						fullName = fullName.substring(0 ,fullName.lastIndexOf(".png") );
						System.out.println("fullName = " + fullName + " playerId = " + subStr + " timeStamp = " + subTimeStamp);
					
						playerId = Integer.parseInt(subStr);
						safeFileInfo(playerId,fullName,subTimeStamp);
					}
				}
			}
		}
		} 
		loadFileEnd();
		
	}
	
	
	/**
	 * Bound to the game library that GameActivity's static initializer loads. safeFileInfo is
	 * called once per matching file during the scan, and loadFileEnd once after it.
	 */
	public static native void loadFileEnd();
	public static native void safeFileInfo(int playerId, String fullName, String timeStamp);
	
	
	
	
	
	
	public static void exitApp(){
		DeviceInterface.handleMsg(17, null);
	}
	
	/**
	 * These audio calls delegate to the single AudioRecordManager instance, so recording and
	 * playback state is held there, not here.
	 */
	public static void recording() {
		AudioRecordManager.getInstance().recording();
	}
	
	public static String getVoiceFilePath(){
		return AudioRecordManager.getInstance().getVoicePath();
	}
	
	public static void stopRec() {
		AudioRecordManager.getInstance().stopRecord();
	}
	
	public static void startRec(String path){
		AudioRecordManager.getInstance().startRecord(path);
	}
	
	public static int  getVoiceDuration(String voiceFileName){
		return AudioRecordManager.getInstance().getVoiceDuration(voiceFileName);
	}
	
	public static int playVoiceWithFile(String playPath){
		return AudioRecordManager.getInstance().playVoice(playPath);
	}
	
	public static void stopPlayVoice(){
		AudioRecordManager.getInstance().stopPlayVoice();
	}
	
	/**
	 * Posts code 25 with no data, the same as handleMsg(25, null), and returns quietly when the
	 * activity or its handler is not yet available.
	 */
	public static void startDetactGPS(){
		GameActivity myGameScene = GameActivity.getGameActivity();
		if(myGameScene == null)
			return;
		
		DeviceHandler handler = myGameScene.getHandler();
		if(handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = 25;
		handler.sendMessage(msg);
	}
	
	/**
	 * Reads the TelephonyManager stored by GameActivity.onCreate, so it must not run before
	 * onCreate. The id is logged before it is returned.
	 */
	public static String getImei() {
		TelephonyManager tm = GameActivity.telephonyManager;
		String imei = tm.getDeviceId();
		Log.e("telephonyManager------------",imei);
		return imei;
	}
	/**
	 * 开关多点触控
	 * @param jsonStr
	 */
	public static void setOpenMultipleTouch(String jsonStr) {
		// Boolean.valueOf is true only for the text true in any letter case. A missing isOpen key
		// or any other value passes false.
		Bundle b = NUtil.parseParams(jsonStr);
		boolean open = Boolean.valueOf(b.getString("isOpen")) ;
		Cocos2dxGLSurfaceView.getInstance().setMultipleTouch(open);
	}
	
}
