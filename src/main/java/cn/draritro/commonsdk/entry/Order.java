/*
 * Collects order fields through setters and turns them into a JSON object string with toJsonOrder.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

//Jolo 支付订单, toJsonOrder() 的结果经 RSA 签名后交给 Jolo
public class Order {
	/**
	 * Every value is kept as a string, including amount, so the JSON always carries amount as a
	 * string and never as a number.
	 */
	private String gameCode;
	private String gameName;
	private String gameOrderid;
	private String notifyUrl;
	private String amount;
	private String productDes;
	private String productName;
	private String productID;
	private String session;
	private String usercode;

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameOrderid(String gameOrderid) {
		this.gameOrderid = gameOrderid;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	/**
	 * Each field is written under its own key. JSONObject.put with a null value removes the key,
	 * so unset fields are left out of the output rather than written as null. A JSONException from
	 * put is only printed, and the object built so far is still returned.
	 */
	public String toJsonOrder() {
		JSONObject json = new JSONObject();
		try {
			json.put("gameCode", gameCode);
			json.put("gameName", gameName);
			json.put("gameOrderid", gameOrderid);
			json.put("notifyUrl", notifyUrl);
			json.put("amount", amount);
			json.put("productDes", productDes);
			json.put("productName", productName);
			json.put("productID", productID);
			json.put("session", session);
			json.put("usercode", usercode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
