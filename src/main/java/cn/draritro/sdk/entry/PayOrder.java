/*
 * Parses a pay-order reply into a PayOrder. parse reads "code" into status and data.message for
 * every type. Only when status is 0 does it pass the data object to a helper chosen by type: 2
 * reads sign, content and a decrypted public key, 3 reads the token fields and a decrypted key,
 * and 4 reads tn. Both key helpers build the AES key by hashing rand with Digest.digest and
 * keeping StringUtils.takeOddChars of the hash, then decrypt the server's key string and trim it.
 */
package cn.draritro.sdk.entry;

import cn.draritro.sdk.util.AesCbcCipher;
import cn.draritro.sdk.util.Digest;
import cn.draritro.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付下单返回的 信息
 *
 */
public class PayOrder {
	// 内容
	public String content;
	// 签名
	public String sign;
	// 随机串，用于生成解密 key
	public String rand;
	// 解密后的 key
	public String decryptedKey;
	public String bargainorId;
	public String versionCode;
	// tokenid
	public String tokenId;
	// 状态码
	public int status = -1;
	public String message;

	// tn
	public String tn;
	/** 支付宝返回的结果字符串 */
	public String result;

	/**
	 * @param data
	 *            json 从服务器获取的 json数据
	 * @param type
	 *            2 解析 sign，3 解析 token，4 解析 tn
	 * @return 解析出来的订单信息；type 为 2 且没有 sign 时返回 null
	 */
	public static PayOrder parse(String data, int type) {		
		// The order is created before any JSON is read, so text that is not JSON still returns a
		// PayOrder with status -1 rather than null.
		PayOrder order = null;
		try {
			order = new PayOrder();
			JSONObject object = new JSONObject(data);
			order.status = object.getInt("code");
			JSONObject dataobj = object.getJSONObject("data");
			order.message = dataobj.getString("message");
			if (order.status == 0) {
				switch (type) {
				case 2:
					order = parseAlipay(dataobj, order);
					break;
				case 3:
					order = parseToken(dataobj, order);
					break;
				case 4:
					order = parseTn(dataobj, order);
					break;

				// Any other type leaves only status and message filled.
				default:
					break;

				}
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return order;
	}

	// 解析 tn
	private static PayOrder parseTn(JSONObject dataobj, PayOrder order) {
		try {
			order.tn = dataobj.getString("tn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	// 解析tokenId
	private static PayOrder parseToken(JSONObject dataobj, PayOrder order) {
		try {
			order.tokenId = dataobj.getString("token_id");
			order.bargainorId = dataobj.getString("bargainor_id");
			order.versionCode = dataobj.getString("version_code");
			order.rand = dataobj.getString("rand");
			// Each helper catches its own JSONException, so fields read before a missing key stay
			// set and the order is still returned.
			String key = StringUtils.takeOddChars(Digest.digest(order.rand));
			order.decryptedKey = AesCbcCipher.decrypt(dataobj.getString("key"),
					key).trim();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	// 解析sign
	private static PayOrder parseAlipay(JSONObject dataobj, PayOrder order) {
		// Without a "sign" key this returns null, and parse passes that null back in place of the
		// order.
		if (dataobj.has("sign")) {
			try {
				order.sign = dataobj.getString("sign");
				order.content = dataobj.getString("content");
				order.rand = dataobj.getString("rand");
				// 由 rand 生成解密 key
				String key = StringUtils.takeOddChars(Digest.digest(order.rand));
				order.decryptedKey = AesCbcCipher.decrypt(
						dataobj.getString("rsa_alipay_public"), key).trim();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			order = null;
		}
		return order;
	}
}
