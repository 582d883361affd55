/*
 * Parses 360 token JSON into an access token and a message. Unlike QihooUserInfo it always returns
 * an object, never null.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

//360 登录结果中的 token 信息
public class TokenInfo {
	private String accessToken;
	private String message;

	public static TokenInfo pareJson(String json) {
		TokenInfo info = new TokenInfo();
		try {
			JSONObject object = new JSONObject(json);
			// Missing keys become empty strings. If the text is not valid JSON, the stack trace is
			// printed and the returned object keeps null fields.
			info.accessToken = object.optString("access_token");
			info.message = object.optString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getMessage() {
		return message;
	}
}
