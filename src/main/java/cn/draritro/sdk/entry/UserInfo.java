/*
 * Parses the data object of a login or registration reply into string fields and exposes them
 * through getters. parse fills fields with optString and a null fallback, so a key missing from
 * data leaves its field null. parse throws JSONException when the text is not JSON or has no data
 * object. The user name and password can also be set locally after parsing.
 */
package cn.draritro.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、注册接口返回的用户信息（data 节点）
 */
public class UserInfo {
	private String id;
	private String name;
	private String password;
	private String initFromid;
	private String dateline;
	private String phone;
	private String email;
	private String score;
	private String isview;
	private String type;
	private String weiboId;
	private String token;
	private String secret;
	private String status;
	private String mobile;
	private String isauto;
	private String phoneType;
	private String operators;
	private String net;
	private String sysversion;
	private String ishasSD;
	private String screen;
	private String timestamp;
	private String sign;
	private String activateFlag;

	/**
	 * Every value is read as a string, so a numeric uid of 123 becomes "123". Each call builds a
	 * new UserInfo and never touches an earlier one.
	 */
	public static UserInfo parse(String json) throws JSONException {
		JSONObject data = new JSONObject(json).getJSONObject("data");
		UserInfo user = new UserInfo();
		// Server keys differ from field names; for example, uid fills id and username fills name.
		user.id = data.optString("uid", null);
		user.name = data.optString("username", null);
		user.initFromid = data.optString("init_fromid", null);
		user.dateline = data.optString("dateline", null);
		user.phone = data.optString("phone", null);
		user.email = data.optString("email", null);
		user.score = data.optString("score", null);
		user.isview = data.optString("isview", null);
		user.type = data.optString("type", null);
		user.weiboId = data.optString("weibo_id", null);
		user.token = data.optString("token", null);
		user.secret = data.optString("secret", null);
		user.status = data.optString("status", null);
		user.mobile = data.optString("mobile", null);
		user.isauto = data.optString("isauto", null);
		user.timestamp = data.optString("timestamp", null);
		user.sign = data.optString("sign", null);
		user.activateFlag = data.optString("activate_flag", null);
		return user;
	}

	/**
	 * Overwrites the name taken from parse. The password has no key in parse, so its setter is the
	 * only way it gets a value.
	 */
	public void setUserName(String name) { this.name = name; }
	public void setPassword(String password) { this.password = password; }

	public String getId() { return id; }
	public String getName() { return name; }
	public String getPassword() { return password; }
	public String getInitFromid() { return initFromid; }
	public String getDateline() { return dateline; }
	public String getPhone() { return phone; }
	public String getEmail() { return email; }
	public String getScore() { return score; }
	public String getIsview() { return isview; }
	public String getType() { return type; }
	public String getWeiboId() { return weiboId; }
	public String getToken() { return token; }
	public String getSecret() { return secret; }
	public String getStatus() { return status; }
	public String getMobile() { return mobile; }
	public String getIsauto() { return isauto; }
	public String getPhoneType() { return phoneType; }
	public String getOperators() { return operators; }
	public String getNet() { return net; }
	public String getSysversion() { return sysversion; }
	public String getIshasSD() { return ishasSD; }
	public String getScreen() { return screen; }
	public String getTimestamp() { return timestamp; }
	public String getSign() { return sign; }
	public String getActivateFlag() { return activateFlag; }
}
