/*
 * Parses a 360 user JSON object into an id and a name. parseJson returns null for null input, for
 * text that is not valid JSON, or when id is missing.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

//360 用户信息, 由服务器 getUserInfo 返回的 JSON 解析
public class QihooUserInfo {
	private String id;
	private String name;

	public static QihooUserInfo parseJson(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			QihooUserInfo info = new QihooUserInfo();
			info.id = object.getString("id");
			// An absent name becomes an empty string instead of failing the parse, unlike id.
			info.name = object.optString("name");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
