package cn.draritro.commonsdk.util;

import android.util.Base64;

/**
 * 渠道密钥在 meta-data 中以 Base64 保存, 使用前解码
 */
public class KeyUtil {
	public static String decode(String key) {
		if (key == null) {
			return null;
		}
		try {
			return new String(Base64.decode(key, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
