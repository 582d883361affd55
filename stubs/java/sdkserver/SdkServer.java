// Stand-in for the SDK maker's server (platform_api), the side that the common SDK's ChannelManager talks to.
// A small HTTP server on 127.0.0.1 (port chosen at start). Requests are form POSTs with the fields channel and ac.
// It keeps what it receives in memory so that a run can read it; orders get fresh ids; pay is never confirmed
// here. The channel verification calls accept any non-empty token and give each token its own user id
// (there is no channel server behind this stand-in). A test may make it answer one ac with a body of its own, or
// with a server error.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer implements HttpHandler {

	private static HttpServer server;
	private static String baseUrl;

	private static final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	private static final Set<String> payingUsers = new HashSet<String>();
	private static final Map<String, String> tokenUsers = new HashMap<String, String>();
	private static int orders;
	private static String noticeTitle;
	private static String noticeContent;
	private static String replyAc;
	private static String replyBody;

	/**
	 * Starts the server once and returns the platform_api address, for the meta-data COMMONSDK_SERVER_URL.
	 */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/platform_api/", new SdkServer());
			server.createContext("/", new KkkServer());
			server.start();
			baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/platform_api/";
		}
		return baseUrl;
	}

	/**
	 * The notice that logins get; a null or empty content means no notice.
	 */
	public static synchronized void setNotice(String title, String content) {
		noticeTitle = title;
		noticeContent = content;
	}

	/**
	 * Makes requests with this ac get body instead of the server's answer (null: a server error, HTTP 500);
	 * setReply(null, null) ends it.
	 */
	public static synchronized void setReply(String ac, String body) {
		replyAc = ac;
		replyBody = body;
	}

	/**
	 * The requests received so far with this ac, oldest first.
	 */
	public static synchronized List<Map<String, String>> requests(String ac) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> request : requests) {
			if (ac.equals(request.get("ac"))) {
				found.add(request);
			}
		}
		return found;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parse(read(exchange.getRequestBody()));
		String reply;
		int status = 200;
		try {
			synchronized (SdkServer.class) {
				requests.add(form);
				reply = answer(form);
				if (replyAc != null && replyAc.equals(form.get("ac"))) {
					reply = replyBody == null ? "server error" : replyBody;
					status = replyBody == null ? 500 : 200;
				}
			}
		} catch (JSONException e) {
			reply = e.toString();
			status = 500;
		}
		if (reply == null) {
			reply = "unknown ac";
			status = 404;
		}
		byte[] body = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String answer(Map<String, String> form) throws JSONException {
		String ac = String.valueOf(form.get("ac"));
		String channel = String.valueOf(form.get("channel"));
		JSONObject json = new JSONObject();
		if (ac.equals("create_order")) {
			String uid = form.get("uid");
			// 3k: amount 0 lets the player pick it in the charge centre; a pay-only order has no account
			if (channel.equals("3k") ? toInt(form.get("amount")) < 0 : empty(uid) || toInt(form.get("amount")) <= 0) {
				return json.put("code", 1).put("msg", "uid 或 amount 无效").toString();
			}
			json.put("order_id", System.currentTimeMillis() + "" + (++orders));
			json.put("firstpay", payingUsers.add(channel + ":" + uid));
			if (channel.equals("vivo")) {
				// vivo: the order is vivo's transaction number, signed for its pay screen
				json.put("vivoOrder", json.get("order_id")).put("vivoSignature", md5("vivo" + json.get("order_id")));
			}
		} else if (ac.equals("extend_data") || ac.equals("status") || ac.equals("login") || ac.equals("report")
				|| ac.equals("save_user_info") || ac.equals("pay_result")) {
			json.put("code", 0);
		} else if (ac.equals("notice")) {
			json.put("state", !empty(noticeContent));
			if (!empty(noticeContent)) {
				json.put("data", new JSONObject().put("title", noticeTitle).put("content", noticeContent));
			}
		} else if (ac.equals("verify_login")) {
			String token = form.containsKey("login_key") ? form.get("login_key") : form.containsKey("session")
					? form.get("session") : form.get("token");
			boolean ok = !empty(token);
			if (channel.equals("lenovo")) {
				json.put("uid", ok ? userOf(channel, token) : "");
			} else if (channel.equals("tianwan")) {
				json.put("status", ok ? 100 : 0);
			} else if (channel.equals("y6")) {
				json.put("code", ok ? "0400" : "0401").put("msg", ok ? "ok" : "token 无效");
			} else {
				json.put("code", ok ? 200 : 400);
			}
		} else if (ac.equals("verify_token")) {
			String sid = form.get("sid");
			if (empty(sid)) {
				json.put("state", new JSONObject().put("code", 0).put("msg", "sid 无效"));
			} else {
				String uid = userOf(channel, sid);
				json.put("state", new JSONObject().put("code", 1).put("msg", "ok"));
				json.put("data", new JSONObject().put("ucid", uid).put("nickName", channel + "_" + uid));
			}
		} else if (ac.equals("open_id") || ac.equals("user_info")) {
			String token = ac.equals("open_id") ? form.get("auth_code") : form.get("access_token");
			if (empty(token)) {
				json.put("error", "token 无效");
			} else if (ac.equals("open_id")) {
				json.put("openid", userOf(channel, token));
			} else {
				String uid = userOf(channel, token);
				json.put("id", uid).put("name", channel + "_" + uid);
			}
		} else if (ac.equals("order_sign")) {
			String order = form.get("order");
			json.put("code", empty(order) ? 400 : 200);
			if (!empty(order)) {
				json.put("value", new JSONObject().put("sign", md5(order)).put("sign_type", "md5").toString());
			}
		} else if (ac.equals("auth_code")) {
			boolean ok = !empty(form.get("sessiontoken")) || !empty(form.get("roleToken"));
			if (channel.equals("pada")) {
				json.put("rescode", ok ? "0" : "1").put("resmsg", ok ? "ok" : "token 无效");
			} else {
				json.put("state", new JSONObject().put("code", ok ? 0 : 1).put("msg", ok ? "ok" : "token 无效"));
			}
		} else {
			return null;
		}
		return json.toString();
	}

	private static String userOf(String channel, String token) {
		String key = channel + ":" + token;
		if (!tokenUsers.containsKey(key)) {
			tokenUsers.put(key, String.valueOf(10000 + tokenUsers.size()));
		}
		return tokenUsers.get(key);
	}

	private static boolean empty(String value) {
		return value == null || value.length() == 0;
	}

	private static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		return body.toString("UTF-8");
	}

	static Map<String, String> parse(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
