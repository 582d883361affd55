/*
 * Encrypts and decrypts strings with AES in CBC mode without padding, turning ciphertext into
 * uppercase hex and back. encrypt zero-fills the plaintext to a whole number of blocks, encrypts
 * it, and hex-encodes the result with bytesToHex; decrypt reverses this with hexToBytes. Both
 * build the key from the key string's bytes and the IV from the bytes of StringUtils.reverse(key),
 * so the same key string must be given to both.
 */
package cn.draritro.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcCipher {
	public static String encrypt(String content, String key)
	{
		String str = null;
        try
        {
        	Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        	int blockSize = cipher.getBlockSize();

        	byte[] dataBytes = content.getBytes();
        	int plaintextLength = dataBytes.length;

        	// NoPadding rejects partial blocks, so the plaintext is zero-filled up to the next
        	// block multiple; e.g. 20 bytes with a 16-byte block gives 20 + (16 - 4) = 32.
        	if (plaintextLength % blockSize != 0) {
        		plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
        	}

        	byte[] plaintext = new byte[plaintextLength];
        	System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

        	// Key and IV bytes use the platform default charset; init throws unless the key is 16,
        	// 24 or 32 bytes and the IV is 16, and that exception is caught and returns null.
        	SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
        	String rkey = StringUtils.reverse(key);
        	IvParameterSpec ivspec = new IvParameterSpec(rkey.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(plaintext);

            str = bytesToHex(encrypted);
        }
        catch (Exception exception)
        {
        	exception.printStackTrace();

        	return null;
        }
       
		return str;
		
	}
	
	 public static String bytesToHex(byte[] bytes) {
		 StringBuffer hexString = new StringBuffer();
		  //把数组每一字节换成16进制连成字符串
		  int digital;
		  for (int i = 0; i < bytes.length; i++) {
		   digital = bytes[i];
		   
		   // Java bytes are signed, so -1 becomes 255 and prints as FF; values under 16 get a
		   // leading zero, e.g. 10 gives 0A.
		   if (digital < 0) {
		    digital += 256;
		   }
		   if (digital < 16) {
		    hexString.append("0");
		   }
		   hexString.append(Integer.toHexString(digital));
		  }
		  return  hexString.toString().toUpperCase();
	}// 把字节数组转换成16进制字符串
	 

	    public static byte[] hexToBytes(String hex)
	    {
	        if (hex.length() < 1)
	            return null;
	        // Two hex digits make one byte, so an odd trailing digit is ignored: 1F3 gives the
	        // single byte 0x1F = 31.
	        byte[] bytes = new byte[hex.length() / 2];
	        for (int i = 0;; i++)
	        {
	            if (i >= hex.length() / 2)
	                return bytes;
	            int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
	            int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
	            bytes[i] = (byte)(low + high * 16);
	        }
	    }
	    public static String decrypt(String content, String key)
	    {
	   	String value = null;

	        try
	        {
	        	byte[] encrypted = hexToBytes(content);

	    Cipher  cipher = Cipher.getInstance("AES/CBC/NoPadding");

	        	SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");

	        	String rkey = StringUtils.reverse(key);

	        	IvParameterSpec ivspec = new IvParameterSpec(rkey.getBytes());

	        	cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

	            // Input whose length is not a multiple of 16 throws here and decrypt returns null;
	            // the zero bytes added by encrypt come back as trailing NUL characters in the
	            // string.
	            byte[] original = cipher.doFinal(encrypted);

	            value = new String(original);
	        }
	        catch (Exception ex)
	        {
	            ex.printStackTrace();
	        }
	        return value;
	    }
}
