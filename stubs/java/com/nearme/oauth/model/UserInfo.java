// Stand-in for the OPPO account model (com.nearme.oauth.model): only the members the project calls.
package com.nearme.oauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	public String id;
	public String username;

	/** Reads the user JSON that GameCenterSDK.doGetUserInfo answers with. */
	public UserInfo(String json) {
		try {
			JSONObject user = new JSONObject(json);
			id = user.optString("id");
			username = user.optString("username");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
