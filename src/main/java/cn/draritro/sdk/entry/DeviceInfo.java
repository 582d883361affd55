/*
 * Builds a snapshot of the device and the running app, all inside the constructor: telephony
 * identifiers, brand and model, OS release, screen metrics, network type, app version and, when
 * one is available, a location. Each instance reflects device state at the moment it was created,
 * and nothing refreshes it afterwards. getOperatorCode is static, so callers can use it without
 * building an instance.
 */
package cn.draritro.sdk.entry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.LocationUtil;

import java.io.Serializable;

/**
 * 设备信息
 */
public class DeviceInfo implements Serializable {
	// 从设备管理器取得
	public String systemVersion;
	/**
	 * Holds Build.BRAND and Build.MODEL joined by a single space.
	 */
	public String deviceName;
	public int screenWidth;
	public int screenHeight;
	public int dpi;
	public String imsi;
	public String deviceId;
	/**
	 * Whole seconds since the epoch, as a decimal string; 1700000000123 ms becomes "1700000000"
	 * because the integer division drops the milliseconds.
	 */
	public String startTime;
	/**
	 * Latitude and longitude stay 0.0 when LocationUtil returns null.
	 */
	public double latitude = 0.0;
	public double longitude = 0.0;
	/**
	 * Holds a code from "1" to "4" returned by getOperatorCode, not a readable name.
	 */
	public String operatorName;

	// 网络类型
	public String accessType;
	// 版本名字
	public String appVersionName;
	// 版本代码
	public int appVersionCode;
	public String remark;

	public DeviceInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// 获取IMSI号，IMEI，IMEI就是类似手机的身份证
		imsi = telephonyManager.getSubscriberId();
		deviceId = telephonyManager.getDeviceId();
		// modele这个是手机的型号
		deviceName = new StringBuffer().append(Build.BRAND).append(" ")
				.append(Build.MODEL).toString();
		// 这个是运营商的类型
		operatorName = getOperatorCode(context);
		// 时间戳（秒）
		startTime = System.currentTimeMillis() / 1000 + "";
		// android的版本
		systemVersion = android.os.Build.VERSION.RELEASE;
		DebugLog.log("imsi --> " + imsi);
		// 屏幕信息
		WindowManager manager = null;
		manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(displayMetrics);
		dpi = displayMetrics.densityDpi;
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// The network type comes from the util class of the same simple name; the fully qualified
		// name keeps it apart from this class.
		accessType = cn.draritro.sdk.util.DeviceInfo.getNetworkType(context);
		// app
		PackageManager pm = context.getPackageManager();
		// If the package lookup throws, appVersionName stays null and appVersionCode stays 0, and
		// construction carries on to the location step.
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			appVersionName = pinfo.versionName;
			appVersionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.fillInStackTrace();
		}
		// 纬度以及经度信息
		Location location = LocationUtil.getLocation(context);
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}

	}

	/**
	 * 判断运营商 返回运营商种类
	 */
	public static String getOperatorCode(Context context) {

		try {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String operator = telephonyManager.getSimOperator();

			// An empty operator string, any code other than the four checked, or any exception
			// while querying all fall through to "4".
			if (operator.length() > 0) {

				if (operator.equals("46000") || operator.equals("46002")) {
					// 移动
					return "1";

				} else if (operator.equals("46001")) {
					// 联通

					return "2";

				} else if (operator.equals("46003")) {
					// 电信

					return "3";

				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return "4";

	}

}
