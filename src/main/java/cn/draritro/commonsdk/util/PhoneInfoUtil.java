/*
 * Reads channel settings from the application's manifest meta-data. Three private helpers do all
 * the lookups: getMetaData returns the trimmed text or null, getInt parses it or falls back to 0,
 * and getArray splits it on commas. The public getters only choose a key. Three getters read
 * elsewhere instead: the app label, the package version name and the display metrics.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 渠道配置, 读取 AndroidManifest.xml 中 application 的 meta-data.
 * 数组类的值以逗号分隔; 缺少的值返回 null (数字返回 0).
 */
public class PhoneInfoUtil {

	public static boolean isFirst = false;

	/**
	 * Returned by getServerUrl whenever COMMONSDK_SERVER_URL is absent.
	 */
	private static final String DEFAULT_SERVER_URL = "http://netgame.example/platform_api/";

	/**
	 * Queries PackageManager on every call, with no caching. Manifest values that look numeric are
	 * stored in the bundle as numbers, so String.valueOf turns them back into text before
	 * trimming. A key whose value is null counts as missing.
	 */
	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key)).trim();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A missing key gives null, and Integer.parseInt(null) throws NumberFormatException. So a
	 * missing value and a non-numeric one such as "12a" both yield 0.
	 */
	private static int getInt(Context context, String key) {
		try {
			return Integer.parseInt(getMetaData(context, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String[] getArray(Context context, String key) {
		String value = getMetaData(context, key);
		// An empty value gives null rather than an empty array.
		if (value == null || value.length() == 0) {
			return null;
		}
		// split drops trailing empty items, so "a,b," gives {"a","b"}, while "a,,b" keeps an empty
		// middle item. Each item is then trimmed, so "id1, key1" becomes {"id1","key1"}.
		String[] items = value.split(",");
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}

	/**
	 * 公共SDK服务器地址 (platform_api)
	 */
	public static String getServerUrl(Context context) {
		String url = getMetaData(context, "COMMONSDK_SERVER_URL");
		return url == null ? DEFAULT_SERVER_URL : url;
	}

	/**
	 * 平台渠道编号 (CommonSdkChanleId)
	 */
	public static int getplatformChanleId(Context context) {
		// A missing or non-numeric id yields 0.
		return getInt(context, "COMMONSDK_PLATFORM_ID");
	}

	public static String getGameId(Context context) {
		return getMetaData(context, "COMMONSDK_GAME_ID");
	}

	public static String getGameName(Context context) {
		// Uses the application label rather than meta-data. String.valueOf guarantees a non-null
		// string.
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public static String getGameVersion(Context context) {
		try {
			// Returns the installed package's versionName, or null if the lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isDebug(Context context) {
		// parseBoolean ignores case and treats null, or any text other than "true", as false.
		return Boolean.parseBoolean(getMetaData(context, "COMMONSDK_DEBUG"));
	}

	/**
	 * 屏幕宽高
	 */
	public static int[] getHeigthAndWeigth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Index 0 is the width and index 1 the height, in pixels from the current display metrics.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * Reads the same key as getAppIdSting. This one gives 0 when the key is absent or non-numeric;
	 * that one keeps the raw text or null.
	 */
	public static int getAppId(Context context) {
		return getInt(context, "COMMONSDK_APPID");
	}

	public static String getAppIdSting(Context context) {
		return getMetaData(context, "COMMONSDK_APPID");
	}

	public static String getAppkey(Context context) {
		return getMetaData(context, "COMMONSDK_APPKEY");
	}

	/**
	 * Reads the same key as getCPIDByString, as an int that falls back to 0.
	 */
	public static int getCPID(Context context) {
		return getInt(context, "COMMONSDK_CPID");
	}

	public static String getCPIDByString(Context context) {
		return getMetaData(context, "COMMONSDK_CPID");
	}

	/**
	 * 3k 来源编号
	 */
	public static int getChanleId(Context context) {
		return getInt(context, "COMMONSDK_FROM_ID");
	}

	/**
	 * 区服编号 (UC serverId, 腾讯 zoneid)
	 */
	public static int getServiceID(Context context) {
		// Reads the same key as getSerVerId, as an int that falls back to 0.
		return getInt(context, "COMMONSDK_SERVER_ID");
	}

	public static String getSerVerId(Context context) {
		return getMetaData(context, "COMMONSDK_SERVER_ID");
	}

	public static String getAppIdTX(Context context) {
		return getMetaData(context, "COMMONSDK_APPID_TX");
	}

	public static String getAppidLenovo(Context context) {
		return getMetaData(context, "COMMONSDK_APPID_LENOVO");
	}

	public static String getRealAppid(Context context) {
		return getMetaData(context, "COMMONSDK_REAL_APPID");
	}

	/**
	 * {appId, appKey}
	 */
	public static String[] getKeyId(Context context) {
		return getArray(context, "COMMONSDK_KEY_ID");
	}

	/**
	 * {appId, appKey}
	 */
	public static String[] getKeyIdMi(Context context) {
		return getArray(context, "COMMONSDK_KEY_ID_MI");
	}

	public static String[] getUUCunKey(Context context) {
		return getArray(context, "COMMONSDK_UUCUN_KEY");
	}

	/**
	 * {payAppId, payKey}
	 */
	public static String[] getChargeKeyId(Context context) {
		return getArray(context, "COMMONSDK_CHARGE_KEY_ID");
	}

	public static String[] getDanleKeyId(Context context) {
		return getArray(context, "COMMONSDK_DANGLE_KEY_ID");
	}

	public static String[] getHuaWeiData(Context context) {
		return getArray(context, "COMMONSDK_HUAWEI_DATA");
	}

	/**
	 * {cpid, gameid, channelid}
	 */
	public static String[] getJODOData(Context context) {
		return getArray(context, "COMMONSDK_JODO_DATA");
	}

	public static String[] getZhiDianKey(Context context) {
		return getArray(context, "COMMONSDK_ZHIDIAN_KEY");
	}

	public static String[] getIDkeyXunlei(Context context) {
		return getArray(context, "COMMONSDK_XUNLEI_KEY");
	}

	/**
	 * {gameId, serverId}
	 */
	public static String[] getKeyIdUC(Context context) {
		return getArray(context, "COMMONSDK_UC_KEY");
	}

	/**
	 * {qqAppId, qqAppKey, wxAppId, wxAppKey}
	 */
	public static String[] getQQGameData(Context context) {
		return getArray(context, "COMMONSDK_QQ_DATA");
	}

	/**
	 * {cpId, gameId, channelId, gameEdition}
	 */
	public static Integer[] getSyzjId(Context context) {
		// Items are already trimmed, so " 2" parses. One bad item makes the whole result null:
		// "1,x,3" or "1,,3" give null, as does a missing key.
		String[] items = getArray(context, "COMMONSDK_SYZJ_ID");
		if (items == null) {
			return null;
		}
		Integer[] ids = new Integer[items.length];
		try {
			for (int i = 0; i < items.length; i++) {
				ids[i] = Integer.valueOf(items[i]);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return ids;
	}
}
