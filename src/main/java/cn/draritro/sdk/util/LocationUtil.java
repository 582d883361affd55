/*
 * Returns the last known GPS fix and falls back to the network provider when GPS has none. It
 * gives null when neither has a fix, and also when any exception is thrown, such as a missing
 * permission.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 取最近一次的位置，没有权限或没有位置时返回 null
 */
public class LocationUtil {
	public static Location getLocation(Context context) {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			return null;
		}
	}
}
