/*
 * Reads an input stream to its end in 4 KB chunks and closes it in a finally block even when
 * reading fails. The collected bytes are then decoded as UTF-8.
 */
package cn.draritro.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把输入流读成 UTF-8 字符串（保留换行）
 */
public class StreamUtil {
	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString("utf-8");
	}
}
