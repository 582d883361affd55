/*
 * Static helpers read device and environment facts from Android system services, Build and
 * Environment, and turn them into short codes or strings: screen size, model, API level, SIM
 * operator, SIM and external storage state, network kind, MAC address, device id, and digests of
 * these. No state is kept, so every call queries the services again. Most methods catch any
 * exception, print it and return a fallback ("" or a default code) instead of throwing, so callers
 * get a value even when a service or permission is unavailable. The two hash methods build their
 * input by calling the model, MAC and device-id readers in this class and pass the concatenation
 * to Digest.digest.
 */
package cn.draritro.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 用来收集用户操作系统信息
 *
 */
public class DeviceInfo {

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {
        // A fresh DisplayMetrics is filled from the activity's default display on every call, so
        // the value is the display width in pixels at the time of the call.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * 获取手机型号
     */
    public static String getPhoneModel() {
        // Starting from "" means a failure while reading Build.MODEL yields an empty string rather
        // than null.
        String phoneModel = "";
        try {
            phoneModel = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneModel;
    }


    /**
     * Maps the SIM operator code from getSimOperator to "1", "2" or "3"; "46000" and "46002" both
     * give "1". An unknown code, an empty code, or any exception (for example a missing telephony
     * service) falls through to "4". getOperatorName uses the same table with letter names.
     */
    public static String getOperatorCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneType = telephonyManager.getSimOperator();
            // An empty operator string skips the table entirely and ends at the default.
            if (phoneType.length() > 0) {
                if (phoneType.equals("46000") || phoneType.equals("46002")) {// 中国移动
                    return "1";
                } else if (phoneType.equals("46001")) {// 中国联通
                    return "2";
                } else if (phoneType.equals("46003")) {// 中国电信
                    return "3";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shared fallback for unknown operators, an empty operator string and failures.
        return "4";

    }

    /**
     * Same lookup as getScreenWidth, returning the height in pixels at call time.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取 SDK 版本
     */
    public static String getSdkVersion() {
        String sdkVersion = "";
        try {
            // Build.VERSION.SDK holds the API level as a string, for example "19".
            sdkVersion = Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }


    /**
     * Same code table and fallbacks as getOperatorCode, but returns the labels "CM", "CU" and
     * "CT", or "OTHER" for anything else and for exceptions.
     */
    public static String getOperatorName(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneType = telephonyManager.getSimOperator();

            if (phoneType.length() > 0) {
                if (phoneType.equals("46000") || phoneType.equals("46002")) {// 中国移动
                    return "CM";
                } else if (phoneType.equals("46001")) {// 中国联通
                    return "CU";
                } else if (phoneType.equals("46003")) {// 中国电信
                    return "CT";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "OTHER";
    }

    public static String getSdCardState() {
        // "0" only when the state is exactly MEDIA_MOUNTED; removed, unmounted and read-only
        // mounted storage all give "1".
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? "0" : "1";
    }

    /**
     * The three parts are joined without separators; a null from the MAC or device-id reader
     * becomes the text "null" by Java string concatenation. If anything throws, the result stays
     * "".
     */
    public static String getDeviceHash(Context context) {
        String hash = "";
        try {
            hash = Digest.digest(getPhoneModel() + getMacAddress(context) + getDeviceId(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * "1" only when the SIM reports SIM_STATE_READY; absent, locked or unknown SIM states, and any
     * exception, give "2".
     */
    public static String getSimState(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                // sim卡状态良好可以读取 相应的信息
                return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "2";
    }

    /**
     * Reads the MAC of the current Wi-Fi connection info. An exception (for example a null
     * service) yields "", but a null returned by getMacAddress is passed on as null.
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;
        try {
            WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wif = mgr.getConnectionInfo();
            macAddress = wif.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * An exception yields "", while a null from getDeviceId itself is returned unchanged as null.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Like getDeviceHash but without the model, so the digest depends only on the MAC and device
     * id strings.
     */
    public static String getMacAndDeviceHash(Context context) {
        String hash = "";
        try {
            hash = Digest.digest(getMacAddress(context) + getDeviceId(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Mobile is checked before Wi-Fi, so with both connected or connecting the result is a mobile
     * code ("1" or "2"). Wi-Fi alone gives "3"; no connection or any exception gives "4".
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device does not support; the
            // resulting NullPointerException is caught and the method returns "4".
            NetworkInfo.State gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

            if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
                // getActiveNetworkInfo is null when no network is active; that exception is also
                // caught and leads to "4". The listed constants select "1" and every other value
                // "2".
                switch (cm.getActiveNetworkInfo().getType()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "1";
                    default:
                        return "2";
                }
            } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                return "3";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "4";

    }

    /**
     * Same decision path and order as getNetworkType, returning "2G"/"3G" for the two mobile
     * outcomes, "wifi" for Wi-Fi, and the fallback label otherwise.
     */
    public static String getNetworkTypeName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

            if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
                switch (cm.getActiveNetworkInfo().getType()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "2G";
                    default:
                        return "3G";
                }
            } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                return "wifi";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "OHTER";

    }


    /**
     * 返回分辨率
     */
    public static String getScreenResolution(Context context) {
        // Works from any Context through the window service instead of an Activity. The result has
        // the form width*height, for example "720*1280".
        WindowManager windowM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowM.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;

    }

}
