/*
 * Encrypts a string with AES under a key built from a password's bytes and returns the ciphertext
 * as uppercase hex, two characters per byte. encrypt returns null instead of throwing.
 */
package cn.draritro.sdk.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {
	private String bytesToHex(byte[] bytes) {
		String hex = "";
		for (int i = 0;; i++) {
			if (i >= bytes.length) {
				return hex.toUpperCase();
			}
			// Masking with 0xFF maps negative bytes to 0-255, and single digits get a leading
			// zero; for example, -1 gives "FF" and 10 gives "0A".
			String digits = Integer.toHexString(0xFF & bytes[i]);
			if (digits.length() == 1) {
				hex = hex + '0' + digits;
			} else {
				hex = hex + digits;
			}
		}
	}

	private byte[] encryptAes(byte[] data, String password) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// "AES" alone takes the provider's default mode and padding, and the key must be 16, 24 or
		// 32 bytes, or init throws.
		Cipher cipher = Cipher.getInstance("AES");
		SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] result = cipher.doFinal(data);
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
