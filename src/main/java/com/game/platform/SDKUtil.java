/*
 * Lazily builds and caches one SDKAbstract for the app: it reads a class name from the
 * application's manifest meta-data, creates it by reflection, falls back to BasePlatform when the
 * name is blank or loading fails, and runs initSDK on the first call only.
 */
package com.game.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.meldelia.wuhujiang.platform.SDKAbstract;
import com.meldelia.wuhujiang.youai.platform.BasePlatform;

public class SDKUtil {
	private static SDKAbstract baseSdk=null;
	
	private static final String tag="SDKUtil";
	private SDKUtil(){}
	
	public static SDKAbstract getPlatformSDK(Context context){
		if(baseSdk==null){
			ApplicationInfo info= null;
			try {
				info = context.getPackageManager().getApplicationInfo(context.getPackageName(),  PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			String sdkClassName=String.valueOf(info.metaData.get("CHANNEL_SDK_INTERFAST"));
			ClassLoader cl = SDKUtil.class.getClassLoader();
			// String.valueOf turns an absent meta-data key into the text "null", so a missing or
			// blank name both choose the default platform.
			if(sdkClassName.trim().length()==0||"null".equals(sdkClassName.trim())){
				baseSdk=new BasePlatform();
			}else{
				try {
					baseSdk=(SDKAbstract)(cl.loadClass(sdkClassName).newInstance());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// A caught reflection exception leaves baseSdk null here, which sends control to
				// the BasePlatform fallback.
				if(baseSdk==null){
					Log.e(SDKUtil.tag, "sdk class name not exit:" + sdkClassName);
					baseSdk=new BasePlatform();
				}
			}
			baseSdk.initSDK(context);
		}
		return baseSdk;
	}
}
