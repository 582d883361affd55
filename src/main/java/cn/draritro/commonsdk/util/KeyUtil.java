/*
 * Turns a Base64 config key back into UTF-8 text. It returns null for null input or if UTF-8 is
 * unavailable.
 */
package cn.draritro.commonsdk.util;

/**
 * 配置中的密钥以 Base64 保存, decode 还原
 */
public class KeyUtil {

	public static String decode(String key) {
		if (key == null) {
			return null;
		}
		try {
			return new String(Base64Util.decode(key), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
