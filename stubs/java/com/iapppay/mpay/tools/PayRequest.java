// Stand-in for the iapppay pay SDK (com.iapppay.mpay), used by Coolpad, Qixiazi and Yyhui: only the members the project calls.
package com.iapppay.mpay.tools;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequest {
	private final JSONObject params = new JSONObject();

	public PayRequest() {
	}

	public void addParam(String name, Object value) {
		try {
			params.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** "transdata=<params JSON>&sign=<md5(transdata + key)>&signtype=MD5" */
	public String genSignedUrlParamString(String key) {
		return sign(params.toString(), key);
	}

	public String genSignedOrdingParams(String key) {
		return genSignedUrlParamString(key);
	}

	/** Whether signValue is transaction data signed with key. */
	public static boolean isLegalSign(String signValue, String key) {
		String transdata = transdata(signValue);
		return transdata != null && key != null && signValue.equals(sign(transdata, key));
	}

	/** The transaction data of a signed parameter string, or null. */
	public static String transdata(String signed) {
		if (signed == null || !signed.startsWith("transdata=") || signed.indexOf("&sign=") < 0) {
			return null;
		}
		return signed.substring("transdata=".length(), signed.lastIndexOf("&sign="));
	}

	static String sign(String transdata, String key) {
		return "transdata=" + transdata + "&sign=" + md5(transdata + key) + "&signtype=MD5";
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
