/*
 * Builds form-encoded POST requests to the common SDK server and returns the raw response text.
 * Each public request method starts from form, which sets the channel and ac fields, then adds its
 * own fields and calls send, which posts to PhoneInfoUtil.getServerUrl for the stored Context. One
 * verifyLogin overload posts to a caller-given url instead. post blocks until the reply arrives,
 * so callers run it off the UI thread. It returns null on a non-200 status or on any IOException.
 * The singleton keeps only an application Context, which each getInstance call refreshes.
 */
package cn.draritro.commonsdk.api;

import android.app.Activity;
import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 公共SDK服务器 (platform_api) 的客户端. 每个请求是一次阻塞的 POST (表单字段 channel, ac, ...),
 * 不可在UI线程调用. 返回服务器的应答, 网络出错返回 null.
 */
public class ChannelManager {

	private static ChannelManager instance;

	/**
	 * Application Context from the latest getInstance call. send and post need it to look up the
	 * server url, so getInstance must run before any request.
	 */
	private Context context;

	private ChannelManager() {
	}

	public static synchronized ChannelManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelManager();
		}
		// Taking the application Context keeps an Activity out of this static singleton. Each call
		// overwrites the previous value.
		instance.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * 下单, 应答 {"order_id":"...","firstpay":true|false}
	 */
	public String createOrder(CommonSdkChargeInfo info, String channel) {
		HashMap<String, String> params = form(channel, "create_order");
		// Null values from the info getters are dropped by encode, so such a field is simply
		// absent from the body.
		params.put("uid", info.getUid());
		// Concatenating with the empty string turns the amount into its text form; for example, an
		// int 600 becomes "600".
		params.put("amount", "" + info.getAmount());
		params.put("product_id", info.getProductId());
		params.put("product_name", info.getProductName());
		params.put("server_id", info.getServerId());
		params.put("role_id", info.getRoleId());
		params.put("role_name", info.getRoleName());
		params.put("callback_info", info.getCallBackInfo());
		return send(params);
	}

	/**
	 * 提交角色数据, onlineSeconds 为登录后的在线秒数
	 */
	public String submitExtendData(String uid, CommonSdkExtendData data, String onlineSeconds, String channel) {
		HashMap<String, String> params = form(channel, "extend_data");
		params.put("uid", uid);
		params.put("role_id", data.getRoleId());
		params.put("role_name", data.getRoleName());
		params.put("role_level", data.getRoleLevel());
		params.put("server_id", data.getServceId());
		params.put("server_name", data.getServceName());
		params.put("online_time", onlineSeconds);
		return send(params);
	}

	/**
	 * 上报状态/事件码
	 */
	public String reportStatus(String uid, int status, String channel) {
		HashMap<String, String> params = form(channel, "status");
		params.put("uid", uid);
		params.put("status", "" + status);
		return send(params);
	}

	/**
	 * 登录后上报渠道用户 (uid, token 或登录信息)
	 */
	public String reportLogin(String uid, String channel) {
		HashMap<String, String> params = form(channel, "login");
		params.put("uid", uid);
		return send(params);
	}

	/**
	 * 腾讯登录信息
	 */
	public String saveUserInfo(QQuserInfo userInfo, String channel) {
		HashMap<String, String> params = form(channel, "save_user_info");
		params.put("uid", userInfo.uid);
		params.put("openid", userInfo.openid);
		params.put("access_token", userInfo.accessToken);
		params.put("pay_token", userInfo.payToken);
		params.put("pf", userInfo.pf);
		params.put("pfkey", userInfo.pkey);
		return send(params);
	}

	/**
	 * 腾讯支付结果
	 */
	public String reportPayResult(String channel, JSONObject result) {
		HashMap<String, String> params = form(channel, "pay_result");
		// The whole JSON result travels as a single form field, data, which encode URL-encodes.
		params.put("data", result.toString());
		return send(params);
	}

	/**
	 * 登录公告, 应答 {"state":true,"data":{"title":"...","content":"..."}} 或 {"state":false}
	 */
	public String requestNotice(String channel, String gameId, String gameVersion) {
		HashMap<String, String> params = form(channel, "notice");
		params.put("game_id", gameId);
		params.put("game_version", gameVersion);
		return send(params);
	}

	public String sendReport(String content) {
		// The channel is empty here, so this request is not tied to any channel.
		HashMap<String, String> params = form("", "report");
		params.put("content", content);
		return send(params);
	}

	/**
	 * 联想: token 换 uid, 失败返回 ""
	 */
	public String verifyLogin(String token) {
		HashMap<String, String> params = form("lenovo", "verify_login");
		params.put("token", token);
		try {
			// Parses the reply as JSON and returns its uid field. optString gives "" when uid is
			// absent, and a null or malformed reply ends in the catch, which also returns "".
			return new JSONObject(send(params)).optString("uid");
		} catch (Exception e) {
			CommonSdkLogger.log("verifyLogin " + e);
			return "";
		}
	}

	/**
	 * 天玩: 应答 {"status":100} 为成功
	 */
	public String verifyLogin(String cpId, String appId, String loginKey, String loginName) {
		HashMap<String, String> params = form("tianwan", "verify_login");
		params.put("cp_id", cpId);
		params.put("app_id", appId);
		params.put("login_key", loginKey);
		params.put("login_name", loginName);
		return send(params);
	}

	/**
	 * 知点: 应答 {"code":"0400","msg":"..."} 为成功
	 */
	public String verifyLogin(String[] key, String token, String apiUrl, String url, String channel) {
		HashMap<String, String> params = form(channel, "verify_login");
		params.put("app_id", key[0]);
		// key must hold at least one element. When it has only one, app_key is null and encode
		// leaves that field out of the body.
		params.put("app_key", key.length > 1 ? key[1] : null);
		params.put("token", token);
		params.put("api_url", apiUrl);
		// Posts to the given url rather than to the configured server, although post still
		// rewrites the url if it contains platform_api/.
		return post(url, params);
	}

	/**
	 * 魅族: 应答 {"code":200} 为成功
	 */
	public String requestLoginVerify(String uid, String appId, String session, String channel) {
		HashMap<String, String> params = form(channel, "verify_login");
		params.put("uid", uid);
		params.put("app_id", appId);
		params.put("session", session);
		return send(params);
	}

	/**
	 * UC: 应答 {"state":{"code":1,"msg":"..."},"data":{"ucid":"...","nickName":"..."}}
	 */
	public String verifyToken(String sid, Activity activity) {
		HashMap<String, String> params = form("uc", "verify_token");
		params.put("sid", sid);
		return send(params);
	}

	/**
	 * 酷派: 应答 {"openid":"..."}
	 */
	public String requestOpenId(String authCode, String appId) {
		HashMap<String, String> params = form("coolpad", "open_id");
		params.put("auth_code", authCode);
		params.put("app_id", appId);
		return send(params);
	}

	/**
	 * 360: 应答 {"id":"...","name":"..."}
	 */
	public String getUserInfo(String accessToken) {
		HashMap<String, String> params = form("360", "user_info");
		params.put("access_token", accessToken);
		return send(params);
	}

	/**
	 * 魅族订单签名: 应答 {"code":200,"value":"{\"sign\":\"...\",\"sign_type\":\"...\"}"}
	 */
	public String submitOrderJson(String orderJson) {
		HashMap<String, String> params = form("mz", "order_sign");
		params.put("order", orderJson);
		return send(params);
	}

	/**
	 * Every request carries these two fields, and the channel value may be empty.
	 */
	private HashMap<String, String> form(String channel, String action) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channel", channel);
		params.put("ac", action);
		return params;
	}

	private String send(HashMap<String, String> params) {
		return post(PhoneInfoUtil.getServerUrl(context), params);
	}

	/**
	 * 表单 POST. platform_api 下的地址都发往配置的服务器 (PhoneInfoUtil.getServerUrl)
	 */
	public String post(String url, HashMap<String, String> params) {
		// A url containing platform_api/ is rebased: everything up to and including that segment
		// is replaced by the configured server url. For example, "x/platform_api/pay" with server
		// url S becomes S + "pay", so the server url must supply the separator.
		int index = url.indexOf("platform_api/");
		if (index >= 0) {
			url = PhoneInfoUtil.getServerUrl(context) + url.substring(index + "platform_api/".length());
		}
		CommonSdkLogger.log("post " + url + " " + params);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 20 seconds. The timeout surfaces as an
			// IOException, which makes the method return null.
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(encode(params).getBytes("UTF-8"));
			out.close();
			// Any status other than 200, other 2xx codes included, returns null without reading
			// the body. The finally block still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads the body in 1024-byte chunks until end of stream and decodes it as UTF-8 only
			// at the end, so multi-byte characters split across chunks stay intact.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			String result = body.toString("UTF-8");
			CommonSdkLogger.log("result " + result);
			return result;
		} catch (IOException e) {
			CommonSdkLogger.log("post failed " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Joins the entries as key=value pairs separated by '&', with key and value URL-encoded as
	 * UTF-8, and skips entries whose value is null. HashMap order is not fixed, so {channel=a,
	 * ac=b} may come out as ac=b&channel=a.
	 */
	private static String encode(HashMap<String, String> params) throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return body.toString();
	}
}
