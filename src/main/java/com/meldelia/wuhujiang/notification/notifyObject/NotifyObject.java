/*
 * Parses one push message from a JSONObject. The id and time fields are required, and loadJson
 * throws JSONException when either is missing, while title, message and url default to empty
 * strings. isVersionInVersionCodeList tells whether a version code appears in the optional list.
 */
package com.meldelia.wuhujiang.notification.notifyObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * postNotifyURL下载的推送消息：{"id":1,"title":"","message":"","url":"","time":"毫秒","versionCodeList":[1,2]}
 */
public class NotifyObject {
	private int id;
	private String title;
	private String message;
	private String url;
	private String time;
	private JSONArray versionCodeList;

	public void loadJson(JSONObject obj) throws JSONException {
		id = obj.getInt("id");
		title = obj.optString("title");
		message = obj.optString("message");
		url = obj.optString("url");
		time = obj.getString("time");
		versionCodeList = obj.optJSONArray("versionCodeList");
	}

	public boolean isVersionInVersionCodeList(int versionCode) {
		if (versionCodeList == null) {
			return false;
		}
		for (int i = 0; i < versionCodeList.length(); i++) {
			// optInt gives 0 for entries it cannot read as a number, so version code 0 matches
			// them.
			if (versionCodeList.optInt(i) == versionCode) {
				return true;
			}
		}
		return false;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public String getTime() {
		return time;
	}
}
