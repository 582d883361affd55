package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the SDK maker's server, the side that the 3k SDK's ApiClient talks to (api.gamesdk.example and its
 * log hosts); it is served at "/" by SdkServer's HTTP server on 127.0.0.1, which serves platform_api beside it.
 * ApiClient sends "ct"/"ac" calls whose k, u and p are AES/CBC encrypted with the key
 * taken from the request's s. Accounts are kept in memory with their passwords; codes sent
 * by sendyzm go to an in-memory outbox a test can read as the phone would; the configuration that init3 answers
 * points its gift, forum and icon addresses back at this server, which serves the gift lists, gifts and newbie cards
 * and the menu icons, a solid circle of its own colour each, darker when pressed (resumable with Range). Log calls
 * are acknowledged.
 */
public class KkkServer implements HttpHandler {
	/** Accounts by name, codes sent by phone number, pending code checks by secret, uids allowed to reset. */
	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final Map<String, String> outbox = new HashMap<String, String>();
	private static final Map<String, String[]> pendingCodes = new HashMap<String, String[]>();
	private static final Set<String> verifiedUids = new HashSet<String>();
	private static final Random random = new Random();
	/** The user calls received, by ac, oldest first. */
	public static final List<String> calls = new ArrayList<String>();
	private static int nextUid = 500001;
	/** The notice of the configuration: type "0" means none, "2" an activity notice, others maintenance. */
	public static String noticeType = "0", noticeTitle = "", noticeContent = "";
	/** Charge orders received, oldest first, as "ct|order id|p" (p decrypted); pay options the configuration hides
	 * (money list ids 1-7); use_sft: 0 sends card pay to yeepay/szfpay, else to shengfutong. */
	public static final List<String> charges = new ArrayList<String>();
	public static final Set<Integer> hiddenPayOptions = new HashSet<Integer>();
	public static int useSft;
	private static int nextOrder = 1;

	private static class Account {
		String uid, name, password, mobile = "";
		/** Gifts received, by gift id: card code, gift name, time. */
		final Map<String, String[]> gifts = new LinkedHashMap<String, String[]>();
	}

	/** Starts the server once and returns the address of this side, for ApiClient's meta-data KKK_API_URL. */
	public static String start() throws IOException {
		return SdkServer.start().replace("platform_api/", "");
	}

	/** Forgets accounts, codes and the notice; gifts, newbie-card servers and icons are served as at first. */
	public static synchronized void reset() {
		resetGifts();
		accounts.clear();
		calls.clear();
		outbox.clear();
		pendingCodes.clear();
		verifiedUids.clear();
		noticeType = "0";
		charges.clear();
		hiddenPayOptions.clear();
		useSft = 0;
	}

	/** Opens an account as a registration would; returns its uid. */
	public static synchronized String addAccount(String name, String password, String mobile) {
		Account account = new Account();
		account.uid = String.valueOf(nextUid++);
		account.name = name;
		account.password = password;
		account.mobile = mobile;
		accounts.put(name, account);
		return account.uid;
	}

	public static synchronized String password(String name) {
		return accounts.containsKey(name) ? accounts.get(name).password : null;
	}

	public static synchronized String mobile(String name) {
		return accounts.containsKey(name) ? accounts.get(name).mobile : null;
	}

	/** The last code sent to a phone number by sendyzm. */
	public static synchronized String lastCode(String mobile) {
		return outbox.get(mobile);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body;
		if (exchange.getRequestURI().getPath().startsWith("/img/")) {
			sendImage(exchange);
			return;
		}
		String url = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
		try {
			body = answer(url, SdkServer.parse(String.valueOf(exchange.getRequestURI().getRawQuery()))).toString();
		} catch (Exception e) {
			body = "{\"code\":1,\"data\":{\"message\":\"参数错误\"}}";
		}
		send(exchange, "text/html; charset=utf-8", body.getBytes("utf-8"));
	}

	private static synchronized Object answer(String url, Map<String, String> q) throws Exception {
		String ct = q.get("ct"), ac = q.get("ac");
		if (ct == null) {
			return new JSONObject().put("state", true); // log.report: user actions received
		}
		if (ct.equals("libao") || ct.equals("xsk")) {
			return gifts(ct, q);
		}
		if (ct.equals("log") || ct.equals("event_log")) {
			return reply(0, "ok");
		}
		if (ct.matches("alipay_n|tenpay|chinapay|yeepay|szfpay") || "shengfutong".equals(ac)) {
			return charge(ct.equals("pay") ? ac : ct, q);
		}
		if (!ct.equals("user")) {
			return reply(1, "未知接口");
		}
		calls.add(ac);
		String key = oddChars(SdkServer.md5(q.get("s")));
		if (decrypt(q.get("k"), key).split("\\|").length < 2) {
			return reply(1, "游戏参数错误");
		}
		String[] u = q.containsKey("u") ? decrypt(q.get("u"), key).split("\\|", -1) : new String[0];
		if (ac.equals("init3")) {
			return config(url);
		} else if (ac.equals("init_register")) {
			if (accounts.containsKey(u[0])) {
				return reply(1, "该账号已被注册");
			}
			addAccount(u[0], u[1], "");
			return session(accounts.get(u[0]), "注册成功");
		} else if (ac.equals("init_login")) {
			Account account = accounts.get(u[0]);
			if (account == null) {
				return reply(1, "账号不存在");
			}
			return account.password.equals(u[1]) ? session(account, "登录成功") : reply(2, "密码错误");
		} else if (ac.equals("changepwd")) { // uid|old|name|new
			Account account = accounts.get(u[2]);
			if (account == null || !account.password.equals(u[1])) {
				return reply(2, "原密码错误");
			}
			account.password = u[3];
			return reply(0, "密码修改成功");
		} else if (ac.equals("sendyzm")) { // name|mobile|type: 0 find password, 1 bind, 2 unbind
			Account account = accounts.get(u[0]);
			if (account == null) {
				return reply(1, "账号不存在");
			}
			if (!u[2].equals("1") && !account.mobile.equals(u[1])) {
				return reply(1, "账号与手机号不匹配");
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			String secret = Long.toHexString(random.nextLong());
			outbox.put(u[1], code);
			pendingCodes.put(secret, new String[] { u[0], u[1], code, u[2] });
			JSONObject reply = reply(0, "验证码已发送");
			reply.getJSONObject("data").put("secret", secret);
			return reply;
		} else if (ac.equals("reset")) { // name|mobile|code|type|secret
			String[] pending = pendingCodes.get(u[4]);
			if (pending == null || !pending[0].equals(u[0]) || !pending[1].equals(u[1]) || !pending[2].equals(u[2])
					|| !pending[3].equals(u[3])) {
				return reply(1, "验证码错误");
			}
			pendingCodes.remove(u[4]);
			Account account = accounts.get(u[0]);
			JSONObject reply = reply(0, "验证成功");
			if (u[3].equals("0")) {
				verifiedUids.add(account.uid);
				reply.getJSONObject("data").put("uid", account.uid);
			} else {
				account.mobile = u[3].equals("1") ? u[1] : "";
			}
			return reply;
		} else if (ac.equals("resetpwd")) { // uid|new password, after a verified code
			if (!verifiedUids.remove(u[0])) {
				return reply(1, "请先验证手机");
			}
			for (Account account : accounts.values()) {
				if (account.uid.equals(u[0])) {
					account.password = u[1];
				}
			}
			return reply(0, "密码重置成功");
		}
		return reply(1, "未知接口");
	}

	private static JSONObject session(Account account, String message) throws Exception {
		JSONObject reply = reply(0, message);
		String token = SdkServer.md5(account.uid + random.nextLong());
		tokens.put(token, account);
		reply.getJSONObject("data").put("uid", account.uid).put("username", account.name)
				.put("token", token).put("mobile", account.mobile)
				.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		return reply;
	}

	/**
	 * The charge calls (no ac; card pay through ct pay, ac shengfutong): k is fromId|gameId, p starts uid|amount in
	 * fen. A new order is kept and answered with what the pay app needs: Alipay's signed order content with the
	 * Alipay public key, Tenpay's token with its signing key (both secrets encrypted with a key from rand), UnionPay's
	 * tn; card orders get a message. The order stays unpaid here.
	 */
	private static JSONObject charge(String ct, Map<String, String> q) throws Exception {
		String key = oddChars(SdkServer.md5(q.get("s")));
		String p = decrypt(q.get("p"), key);
		String[] fields = p.split("\\|", -1);
		if (decrypt(q.get("k"), key).split("\\|").length < 2 || fields[0].isEmpty() || fields[0].equals("null")) {
			return reply(1, "参数错误");
		}
		if (!fields[1].matches("[1-9][0-9]*")) {
			return reply(1, "充值金额错误");
		}
		String orderId = System.currentTimeMillis() / 1000 + "" + nextOrder++;
		charges.add(ct + "|" + orderId + "|" + p);
		if (ct.matches("yeepay|szfpay|shengfutong")) {
			return reply(0, "充值卡已提交，订单号" + orderId + "，请稍后查看到账情况");
		}
		JSONObject reply = reply(0, "下单成功");
		String rand = Long.toHexString(random.nextLong());
		String secretKey = oddChars(SdkServer.md5(rand));
		if (ct.equals("alipay_n")) {
			String content = "partner=\"2088000000000000\"&out_trade_no=\"" + orderId + "\"&subject=\"元宝\"&total_fee=\""
					+ Integer.parseInt(fields[1]) / 100.0 + "\"";
			reply.getJSONObject("data").put("content", content).put("sign", SdkServer.md5("alipay" + content))
					.put("rand", rand).put("rsa_alipay_public", encrypt("alipay-public-key", secretKey));
		} else if (ct.equals("tenpay")) {
			reply.getJSONObject("data").put("token_id", SdkServer.md5("tenpay" + orderId)).put("bargainor_id", "1200000000")
					.put("version_code", "9").put("rand", rand).put("key", encrypt(SdkServer.md5("key" + orderId), secretKey));
		} else {
			reply.getJSONObject("data").put("tn", orderId);
		}
		return reply;
	}

	private static JSONObject config(String url) throws Exception {
		JSONArray money = new JSONArray();
		String[] pays = { "支付宝", "财付通", "储蓄卡", "信用卡", "移动卡", "联通卡", "电信卡" };
		for (int i = 0; i < pays.length; i++) {
			money.put(new JSONObject().put("id", i + 1).put("name", pays[i]).put("message", "")
					.put("view", hiddenPayOptions.contains(i + 1) ? "1" : "0"));
		}
		JSONArray menu = new JSONArray();
		String[] names = { "账户", "客服", "礼包", "攻略", "论坛", "活动", "分享" };
		for (int i = 0; i < names.length; i++) {
			menu.put(new JSONObject().put("name", names[i]).put("img", url + "img/menu" + i + ".png")
					.put("img2", url + "img/menu" + i + "_p.png").put("gourl", url + "page" + i + "?").put("view", "0"));
		}
		JSONObject config = new JSONObject().put("game", "五虎将").put("bbs", url + "bbs?").put("gonglue", url + "gonglue?")
				.put("libao", url + "?ct=libao&ac=list").put("mylibao", url + "?ct=libao&ac=my")
				.put("receivelibao", url + "?ct=libao&ac=receive").put("xsk", url + "?ct=xsk&ac=server")
				.put("receivexsk", url + "?ct=xsk&ac=receive").put("download", url + "download/wuhujiang.apk").put("use_sft", useSft)
				.put("service", new JSONObject().put("remark", "客服工作时间 9:00-18:00").put("info", new JSONArray()
						.put(new JSONObject().put("name", "客服QQ：").put("number", "800000000"))
						.put(new JSONObject().put("name", "客服电话：").put("number", "4000000000"))))
				.put("money", new JSONObject().put("prompt", "1元=10元宝").put("list", money))
				.put("notice", new JSONObject().put("type", noticeType).put("title", noticeTitle).put("content", noticeContent))
				.put("list", menu);
		JSONObject reply = reply(0, "ok");
		reply.getJSONObject("data").put("config", config);
		return reply;
	}

	private static JSONObject reply(int code, String message) throws Exception {
		return new JSONObject().put("code", code).put("data", new JSONObject().put("message", message));
	}

	private static String oddChars(String s) {
		StringBuilder odd = new StringBuilder();
		for (int i = 1; i < s.length(); i += 2) {
			odd.append(s.charAt(i));
		}
		return odd.toString();
	}

	/** Hex text, AES/CBC without padding, key bytes as key and reversed as IV; trailing zero bytes dropped. */
	private static String decrypt(String hex, String key) throws Exception {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"),
				new IvParameterSpec(new StringBuilder(key).reverse().toString().getBytes("utf-8")));
		byte[] plain = cipher.doFinal(data);
		int end = plain.length;
		while (end > 0 && plain[end - 1] == 0) {
			end--;
		}
		return new String(plain, 0, end, "utf-8");
	}

	/** The other way: zero-padded to 16 bytes, upper-case hex. */
	private static String encrypt(String text, String key) throws Exception {
		byte[] plain = java.util.Arrays.copyOf(text.getBytes("utf-8"), (text.getBytes("utf-8").length + 15) / 16 * 16);
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"),
				new IvParameterSpec(new StringBuilder(key).reverse().toString().getBytes("utf-8")));
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher.doFinal(plain)) {
			hex.append(String.format("%02X", b & 255));
		}
		return hex.toString();
	}

	/** The menu icons' colours, by item; a pressed icon ("_p") is drawn darker. */
	private static final int[] ICON_COLOURS = { 0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA };
	private static final int ICON_SIZE = 48;

	/** The icon at path (img/menuN.png, or img/menuN_p.png pressed): a PNG of one solid circle. */
	private static byte[] png(String path) throws IOException {
		int colour = ICON_COLOURS[Integer.parseInt("0" + path.replaceAll("\\D", "")) % ICON_COLOURS.length];
		float shade = path.endsWith("_p.png") ? 0.6f : 1f;
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		for (int y = 0; y < ICON_SIZE; y++) {
			pixels.write(0); // no filter
			for (int x = 0; x < ICON_SIZE; x++) {
				float dx = x + 0.5f - ICON_SIZE / 2f, dy = y + 0.5f - ICON_SIZE / 2f;
				boolean inside = dx * dx + dy * dy <= ICON_SIZE * ICON_SIZE / 4f;
				for (int shift = 16; shift >= 0; shift -= 8) {
					pixels.write(inside ? (int) ((colour >> shift & 255) * shade) : 0);
				}
				pixels.write(inside ? 255 : 0);
			}
		}
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
			pixels.writeTo(out);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { -119, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, ICON_SIZE, 0, 0, 0, ICON_SIZE, 8, 6, 0, 0, 0 }); // 8-bit RGBA
		chunk(out, "IDAT", deflated.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(type);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		SdkServer.read(exchange.getRequestBody());
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	// Gifts and newbie cards, at the configuration's libao (the list; a call with pid receives that gift), mylibao,
	// xsk (the server list; a call with server_id receives a newbie card there) and receivexsk addresses. Gift calls
	// carry the login token as uid; newbie-card calls carry no account.

	/** Gifts on offer, id -> {name, end time}; newbie-card servers, id -> name, and the cards each has left. */
	public static final Map<String, String[]> gifts = new LinkedHashMap<String, String[]>();
	public static final Map<String, String> servers = new LinkedHashMap<String, String>();
	public static final Map<String, Integer> cardsLeft = new HashMap<String, Integer>();
	/** Image requests received (path and Range header); when cutImagesAt >= 0 an image breaks off after so many bytes. */
	public static final List<String> images = new ArrayList<String>();
	public static int cutImagesAt = -1;
	private static final Map<String, Account> tokens = new HashMap<String, Account>();
	private static final int PAGE_SIZE = 10;

	private static void resetGifts() {
		tokens.clear();
		gifts.clear();
		for (int i = 1; i <= 12; i++) {
			gifts.put(String.valueOf(i), new String[] { "礼包" + i, "2030-12-31" });
		}
		servers.clear();
		servers.put("1", "一区 青龙");
		servers.put("2", "二区 白虎");
		cardsLeft.clear();
		cardsLeft.put("1", 100);
		cardsLeft.put("2", 0);
		images.clear();
		cutImagesAt = -1;
	}

	private static Object gifts(String ct, Map<String, String> q) throws Exception {
		String card = Long.toHexString(random.nextLong()).toUpperCase();
		if (ct.equals("xsk") && q.containsKey("server_id")) {
			Integer left = cardsLeft.get(q.get("server_id"));
			if (left == null || left == 0) {
				return new JSONObject().put("error", 1).put("msg", left == null ? "服务器不存在" : "该服新手卡已领完");
			}
			cardsLeft.put(q.get("server_id"), left - 1);
			return new JSONObject().put("error", 0).put("card", card);
		} else if (ct.equals("xsk")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, String> server : servers.entrySet()) {
				list.put(new JSONObject().put("id", server.getKey()).put("name", server.getValue()));
			}
			return new JSONObject().put("server", list);
		}
		Account account = tokens.get(q.get("uid"));
		if (q.containsKey("pid")) {
			String[] gift = gifts.get(q.get("pid"));
			if (account == null || gift == null || account.gifts.containsKey(q.get("pid"))) {
				return new JSONObject().put("msg", account == null ? "请先登录" : gift == null ? "礼包不存在" : "您已领取过该礼包");
			}
			account.gifts.put(q.get("pid"), new String[] { card, gift[0], String.valueOf(System.currentTimeMillis() / 1000) });
			return new JSONObject().put("card", card);
		}
		JSONArray list = new JSONArray();
		if ("my".equals(q.get("ac"))) {
			for (String[] got : page(new ArrayList<String[]>(account == null ? new ArrayList<String[]>() : account.gifts.values()), q)) {
				list.put(new JSONObject().put("card_info", got[0]).put("name", got[1]).put("time", got[2]));
			}
			return list;
		}
		for (String id : page(new ArrayList<String>(gifts.keySet()), q)) {
			list.put(new JSONObject().put("id", id).put("name", gifts.get(id)[0]).put("end_time", gifts.get(id)[1]));
		}
		return new JSONObject().put("isview", 0).put("libao", list);
	}

	/** The page p (from 1) of a list. */
	private static <T> List<T> page(List<T> all, Map<String, String> q) {
		int from = Math.min((Integer.parseInt(q.get("p")) - 1) * PAGE_SIZE, all.size());
		return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
	}

	/** Sends the icon at the request's path; a Range "bytes=N-" gets the rest from N, as a resumed download asks. */
	private static void sendImage(HttpExchange exchange) throws IOException {
		byte[] png = png(exchange.getRequestURI().getPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
		synchronized (KkkServer.class) {
			images.add(exchange.getRequestURI().getPath() + " " + range);
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(from == 0 ? 200 : 206, png.length - from);
		OutputStream out = exchange.getResponseBody();
		out.write(png, from, cutImagesAt >= 0 ? Math.min(cutImagesAt, png.length - from) : png.length - from);
		out.close(); // after fewer bytes than announced this throws, and the server drops the connection
	}
}
