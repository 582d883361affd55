package cn.draritro.sdk.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {
	private String bytesToHex(byte[] paramArrayOfByte) {
		String str1 = "";
		for (int i = 0;; i++) {
			if (i >= paramArrayOfByte.length) {
				return str1.toUpperCase();
			}
			String str2 = Integer.toHexString(0xFF & paramArrayOfByte[i]);
			if (str2.length() == 1) {
				str1 = str1 + '0' + str2;
			} else {
				str1 = str1 + str2;
			}
		}
	}

	private byte[] encryptAes(byte[] paramArrayOfByte, String paramString) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher localCipher = Cipher.getInstance("AES");
		SecretKeySpec localSecretKeySpec = new SecretKeySpec(paramString.getBytes(), "AES");
		localCipher.init(1, localSecretKeySpec);
		byte[] arrayOfByte = localCipher.doFinal(paramArrayOfByte);
		return arrayOfByte;
	}

	public String encrypt(String paramString1, String paramString2) {
		String str = null;
		try {
			byte[] arrayOfByte = encryptAes(paramString1.getBytes(), paramString2);
			str = bytesToHex(arrayOfByte);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return str;
	}
}
