package cn.draritro.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 服务器 json 回包。失败时 message 取顶层的 message，没有则取 data 里的 message；
 * 成功时 message、secret 和 code 都从 data 里取
 */
public class ApiResponse {
	/** 代表接口执行的状态 0 成功，非 0 失败 */
	private int status = 1;
	/** 说明接口执行成功或者失败的原因 */
	private String message;

	private String secret;
	private String secretCode;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getSecret() {
		return secret;
	}

	/**
	 * 解析服务器返回的 json 字符串
	 * 
	 * @param data
	 * @return 解析失败时返回 null
	 */
	public static ApiResponse parse(String data) {

		ApiResponse response = new ApiResponse();
		try {
			JSONObject jsonObject = new JSONObject(data);
			response.status = jsonObject.getInt("code");
			// 失败时 message 在顶层或 data 里，成功时 message 在 data 里
			JSONObject dataJObj = null;

			if (response.status != 0) {
				if (jsonObject.has("message"))
					response.message = jsonObject.getString("message");
				else
					response.message = jsonObject.getJSONObject("data")
							.getString("message");
				return response;
			} else {
				dataJObj = jsonObject.getJSONObject("data");
			}

			response.message = dataJObj.getString("message");

			if (dataJObj.has("secret")) {
				response.secret = dataJObj.getString("secret");

				if (dataJObj.has("code"))
					response.secretCode = dataJObj.getString("code");

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return response;
	}
}
