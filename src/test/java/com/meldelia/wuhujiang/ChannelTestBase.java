package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sdkserver.SdkServer;

/** A channel of the common SDK, selected by meta-data, as Lua drives it through SDKInterface. */
public abstract class ChannelTestBase extends GameTestBase {
	private static long nextId = 1000000000L + System.currentTimeMillis() % 1000000 * 1000;
	/** A user id that no other test of the run gives the server, for the channel's stand-in account. */
	protected final String uid = "" + nextId++;

	protected void selectChannel(int platformId) throws Exception {
		setMetaData("COMMONSDK_SERVER_URL", SdkServer.start());
		setMetaData("COMMONSDK_PLATFORM_ID", "" + platformId);
		SdkServer.setNotice(null, null);
	}

	protected JSONObject lua(String prefix) throws Exception {
		String event = awaitEngine(prefix);
		return new JSONObject(event.substring(prefix.length()));
	}

	/** Logs in as Lua does and checks the answer. */
	protected JSONObject login(String statusCode) throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		JSONObject result = lua("5 ");
		assertEquals(statusCode, result.getString("statusCode"));
		return result;
	}

	protected void pay(String amount) {
		SDKInterface.gotoSDKPay("{\"amount\":\"" + amount + "\",\"rate\":\"10\",\"productName\":\"元宝\",\"serverId\":\"1\","
				+ "\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\",\"callBackInfo\":\"cb" + uid + "\"}", 8);
	}

	/** Pays as Lua does and returns the answer's statusCode. */
	protected String payResult(String amount) throws Exception {
		pay(amount);
		return lua("8 ").getString("statusCode");
	}

	/** Switches the account as Lua does and returns the answer on the switch callback. */
	protected JSONObject switchAccount() throws Exception {
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		return lua("9 ");
	}

	/** Sends role data and a status as Lua does and checks that the server receives them for this user. */
	protected void roleDataAndStatusReachTheServer(String channel) throws Exception {
		roleDataAndStatusReachTheServer(channel, uid);
	}

	/** The same for a user whose id the server gave (userId). */
	protected void roleDataAndStatusReachTheServer(String channel, String userId) throws Exception {
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\",\"roleLevel\":\"1\","
				+ "\"serverId\":\"1\",\"serverName\":\"一服\"}");
		Map<String, String> data = server("extend_data", "role_id", "r" + uid, 1).get(0);
		assertEquals(channel, data.get("channel"));
		assertEquals(userId, data.get("uid"));
		assertEquals("关羽", data.get("role_name"));
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		assertEquals("3", server("status", "uid", userId, 1).get(0).get("status"));
	}

	/** The requests the server received with this ac and field value, waiting until there are count of them. */
	protected List<Map<String, String>> server(String ac, String field, String value, int count) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> request : SdkServer.requests(ac)) {
				if (value.equals(request.get(field))) {
					found.add(request);
				}
			}
			if (found.size() >= count) {
				return found;
			}
		}
		fail("server never received " + count + " " + ac + " with " + field + "=" + value);
		return null;
	}
}
