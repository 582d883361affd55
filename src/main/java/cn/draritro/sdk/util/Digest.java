/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each byte as two lowercase hex digits;
 * any exception is printed and yields null.
 */
package cn.draritro.sdk.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，输出32位小写十六进制
 */
public class Digest {
	public static String digest(String s) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 255));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
