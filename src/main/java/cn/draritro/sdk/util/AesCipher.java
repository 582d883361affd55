/*
 * Encrypts strings with the platform "AES" cipher into uppercase hex text, and reverses it.
 * encrypt turns the content into bytes, runs encryptAes and hex-encodes the ciphertext with
 * bytesToHex; decrypt hex-decodes with hexToBytes, runs decryptAes and builds a string. The
 * password's bytes are used directly as the key, so both sides need the same password. Any failure
 * is printed and returned as null.
 */
package cn.draritro.sdk.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private String bytesToHex(byte[] bytes) {
		String result = "";
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF stops negative bytes from sign-extending. Byte -1 becomes 255,
			// giving "ff", and byte 10 gives "a", which the branch below pads to "0a".
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
				result += hex;
			} else {
				result += hex;
			}
		}
		return result.toUpperCase();
	}// 把字节数组转换成16进制字符串

	private byte[] encryptAes(byte[] data, String password)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES");
		// AES needs a key of 16, 24 or 32 bytes; other password lengths throw InvalidKeyException,
		// which encrypt and decrypt catch.
		Key key = new SecretKeySpec(password.getBytes(), "AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] result = cipher.doFinal(data);
		return result;
	}// AES加密

	private byte[] hexToBytes(byte[] data) {
		// Each pair of hex characters becomes one byte, so "0A1F" yields {10, 31}; odd-length
		// input throws, which decrypt turns into null.
		if (0 != (data.length % 2))
			throw new IllegalArgumentException("非法数据异常!");
		byte[] result = new byte[(data.length / 2)];
		for (int i = 0; i < data.length; i += 2) {
			String sTemp = new String(data, i, 2);
			result[(i / 2)] = ((byte) Integer.parseInt(sTemp, 16));
		}
		return result;
	}// 把16进制字符串转换成字节数组

	private byte[] decryptAes(byte[] data, String password)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES");
		Key key = new SecretKeySpec(password.getBytes(), "AES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] result = cipher.doFinal(data);
		return result;
	}// AES解密

	public  String decrypt(String content, String password) {
		String result = null;
		try {
			byte[] byteResult = decryptAes(hexToBytes(content.getBytes()),
					password);
			result = new String(byteResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String encrypt(String content, String password) {
		String result = null;
		try {
			byte[] byteResult = encryptAes(content.getBytes(), password);
			result = bytesToHex(byteResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
