/*
 * Holds a login result for the game and serializes it by hand into a JSON object string, which is
 * passed to loginOnFinish.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONObject;

//登录后返回的data数据，打成JSON字符串，传过去
public class CommonBackLoginInfo {
	/**
	 * 状态码 (0 成功,1 公告确认后成功,-1 失败,2 取消)
	 */
	public int statusCode;
	public String timestamp;
	/**
	 * 渠道提供的用户的id
	 */
	public String userId;
	public String userName;
	/**
	 * 平台渠道编号 (CommonSdkChanleId)
	 */
	public int platformChanleId;

	public static CommonBackLoginInfo getInstance() {
		return new CommonBackLoginInfo();
	}

	/**
	 * userId and userName go through String.valueOf and then JSONObject.quote, so a null becomes
	 * the quoted text "null". The other three fields are wrapped in plain quotes without escaping,
	 * so a statusCode of -1 appears as "-1".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("  \"userId\":").append(JSONObject.quote(String.valueOf(userId)));
		builder.append(", \"userName\":").append(JSONObject.quote(String.valueOf(userName)));
		builder.append(", \"statusCode\":").append("\"" + statusCode + "\"");
		builder.append(", \"timestamp\":").append("\"" + timestamp + "\"");
		builder.append(", \"platformChanleId\":").append("\"" + platformChanleId + "\"");
		builder.append("}");

		return builder.toString();
	}
}
