package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.json.JSONObject;

import sdkserver.SdkServer;

/** A channel of the common SDK, selected by meta-data, driven as Lua drives it, against the SDK maker's server stand-in. */
public abstract class SdkChannelTestBase extends GameTestBase {

	/** A fresh number for the stand-in account of a test, so that the server's records of other tests don't match. */
	protected static long nextId() {
		return Long.parseLong(freshUserId());
	}

	protected void selectChannel(int platformChanleId) throws Exception {
		setMetaData("COMMONSDK_SERVER_URL", SdkServer.start());
		setMetaData("COMMONSDK_PLATFORM_ID", "" + platformChanleId);
		SdkServer.setNotice(null, null);
	}

	/** The next Lua callback with this prefix ("<id> "), as JSON. */
	protected JSONObject lua(String prefix) throws Exception {
		return new JSONObject(awaitEngine(prefix).substring(prefix.length()));
	}

	protected JSONObject login() throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		return lua("5 ");
	}

	protected void startPay(String amount) {
		SDKInterface.gotoSDKPay("{\"amount\":\"" + amount + "\",\"rate\":\"10\",\"productId\":\"6\",\"productName\":\"元宝\","
				+ "\"serverId\":\"1\",\"serverName\":\"一服\",\"roleId\":\"r1\",\"roleName\":\"关羽\",\"roleLevel\":\"5\"}", 8);
	}

	protected JSONObject pay(String amount) throws Exception {
		startPay(amount);
		return lua("8 ");
	}

	/** Logs in and checks that Lua received the user. */
	protected JSONObject loginAs(String uid) throws Exception {
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid, result.getString("userId"));
		return result;
	}

	/** Creates a role (server 1, level 1) and reports a status, as the game does after login; both reach the server. */
	protected void roleDataAndStatusReachTheServer(String uid) throws Exception {
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\",\"roleLevel\":\"1\","
				+ "\"serverId\":\"1\",\"serverName\":\"一服\"}");
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		assertEquals(uid, server("extend_data", "role_id", "r" + uid).get("uid"));
		assertEquals("3", server("status", "uid", uid).get("status"));
	}

	/** Pays with an order from the server: unpaid, then paid once setPaid (the test's own call to the SDK) ran. */
	protected void payAnswersUnpaidThenPaid(String uid, Runnable setPaid) throws Exception {
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid).get("amount"));
		setPaid.run();
		assertEquals("0", pay("600").getString("statusCode"));
	}

	/** The first request the server received with this ac and field value, waiting for it. */
	protected Map<String, String> server(String ac, String field, String value) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
			for (Map<String, String> request : SdkServer.requests(ac)) {
				if (value.equals(request.get(field))) {
					return request;
				}
			}
		}
		fail("server never received " + ac + " with " + field + "=" + value);
		return null;
	}
}
