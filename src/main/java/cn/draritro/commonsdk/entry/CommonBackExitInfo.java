/*
 * Parses an exit prompt from a JSON string and renders it back in a quoted object form.
 */
package cn.draritro.commonsdk.entry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBackExitInfo {
	public int which;

	/**
	 * 要弹出的提示语
	 */
	public String label;
	/**
	 * json 解析的字符串 转成对象
	 * @param json
	 * @return
	 */
	public static CommonBackExitInfo parseJson(String json) {
		// Stays null, and is returned as null, for a null or empty string or malformed JSON. It
		// also stays null when the label key is missing, because getString throws in that case,
		// while optInt falls back to 0 for a missing which.
		CommonBackExitInfo info = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				int whichs = jsonObject.optInt("which",0);
				String labels = jsonObject.getString("label");
				info = new CommonBackExitInfo();
				info.which = whichs;
				info.label = labels;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return info;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append(" \"which\" : ").append("\"" + which + "\"").append(" , ");
		builder.append("\"label\" : ").append("\"" + label + "\"");
		builder.append("}");
		
		return builder.toString();
		
	}
}
