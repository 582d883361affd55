package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** A channel of the common SDK, selected by meta-data, as Lua drives it through SDKInterface. */
public abstract class CommonSdkChannelTestBase extends GameTestBase {
	/** A user id of this test's own, for the channel's stand-in account. */
	protected final String uid = freshUserId();

	protected void selectChannel(int platformChanleId) throws Exception {
		setMetaData("COMMONSDK_SERVER_URL", SdkServer.start());
		setMetaData("COMMONSDK_PLATFORM_ID", "" + platformChanleId);
		SdkServer.setNotice(null, null);
	}

	protected JSONObject lua(String prefix) throws Exception {
		String event = awaitEngine(prefix);
		return new JSONObject(event.substring(prefix.length()));
	}

	protected JSONObject login() throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		return lua("5 ");
	}

	protected JSONObject pay(String amount) throws Exception {
		SDKInterface.gotoSDKPay("{\"amount\":\"" + amount + "\",\"rate\":\"10\",\"productId\":\"1\",\"productName\":\"元宝\","
				+ "\"serverId\":\"1\",\"roleId\":\"r" + uid + "\",\"roleLevel\":\"9\",\"callBackInfo\":\"cb" + uid + "\"}", 8);
		return lua("8 ");
	}

	protected void assertInitFails() throws Exception {
		startGame();
		idle();
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("初始化失败"));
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

	/** The Tencent pay result that the server received for this test's user (openid uid). */
	protected JSONObject payResult(String channel) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			for (Map<String, String> request : server("pay_result", "channel", channel, 1)) {
				JSONObject result = new JSONObject(request.get("data"));
				if (uid.equals(result.getString("openid"))) {
					return result;
				}
			}
		}
		fail("server never received the pay result of " + uid);
		return null;
	}

	/** The channel's code at the server. */
	protected abstract String channel();

	/** Lua's switch account logs this test's user in again and answers the switch callback. */
	protected void assertSwitchAccountLogsInAgain() throws Exception {
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		assertEquals(uid, lua("9 ").getString("userId"));
	}

	/** Role data and a status code from Lua reach the server as the logged-in user's, under the channel's code. */
	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		startGame();
		login();
		String channel = channel();
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\",\"roleLevel\":\"1\",\"serverId\":\"1\"}");
		Map<String, String> data = server("extend_data", "role_id", "r" + uid, 1).get(0);
		assertEquals(uid, data.get("uid"));
		assertEquals(channel, data.get("channel"));
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		Map<String, String> status = server("status", "uid", uid, 1).get(0);
		assertEquals("3", status.get("status"));
		assertEquals(channel, status.get("channel"));
	}
}
