package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** A channel of issue 8 selected by meta-data, driven as Lua drives it; what reaches Lua and the server stand-in. */
public abstract class StoreChannelTestBase extends GameTestBase {
	private static int next = 1;
	/** A value of this test's own, for the stand-in account. */
	protected final String unique = "" + next++;

	@Before
	public void startServer() throws Exception {
		setMetaData("COMMONSDK_SERVER_URL", SdkServer.start());
		SdkServer.setNotice(null, null);
	}

	/** Selects the channel id, with meta-data key, value pairs. */
	protected void selectChannel(int id, String... keyValues) throws Exception {
		setMetaData("COMMONSDK_PLATFORM_ID", "" + id);
		for (int i = 0; i < keyValues.length; i += 2) {
			setMetaData(keyValues[i], keyValues[i + 1]);
		}
	}

	/** Starts the game without the meta-data key, checking that the channel's init fails with the message. */
	protected void initFailsWithout(String key, String message) throws Exception {
		setMetaData(key, null);
		startGame();
		idle();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	protected JSONObject lua(String prefix) throws Exception {
		String event = awaitEngine(prefix);
		return new JSONObject(event.substring(prefix.length()));
	}

	protected JSONObject login() throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		return lua("5 ");
	}

	/** Logs in, checking that Lua gets the user id uid (null: any id); returns what Lua got. */
	protected JSONObject loginAs(String uid) throws Exception {
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid == null ? result.getString("userId") : uid, result.getString("userId"));
		return result;
	}

	/** Logs in, checking that Lua gets the status code. */
	protected void loginAnswers(String statusCode) throws Exception {
		assertEquals(statusCode, login().getString("statusCode"));
	}

	protected void requestPay(String amount) {
		SDKInterface.gotoSDKPay("{\"amount\":\"" + amount + "\",\"rate\":\"10\",\"productName\":\"元宝\",\"roleId\":\"r"
				+ unique + "\"}", 8);
	}

	protected JSONObject pay(String amount) throws Exception {
		requestPay(amount);
		return lua("8 ");
	}

	/** Switches account, checking that the switch callback gets the user id uid (null: any id). */
	protected JSONObject switchAccount(String uid) throws Exception {
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		JSONObject result = lua("9 ");
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid == null ? result.getString("userId") : uid, result.getString("userId"));
		return result;
	}

	/** Pays 600 fen as uid: the server's order, the channel's unpaid code, then 0 once setPaid has run. */
	protected void payAnswersUnpaidUnlessPaid(String uid, String unpaid, Runnable setPaid) throws Exception {
		assertEquals(unpaid, pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid, 1).get(0).get("amount"));
		setPaid.run();
		assertEquals("0", pay("600").getString("statusCode"));
	}

	/** Presses BACK, and checks that the game left the exit to the channel (it shows no exit dialog of its own). */
	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog == null || !dialog.isShowing());
	}

	/** Sends role data and a status event as Lua does, and checks that both reach the server for uid. */
	protected void roleAndStatusReachTheServer(String uid, String channel) throws Exception {
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r" + unique + "\",\"roleName\":\"关羽\",\"roleLevel\":\"1\",\"serverId\":\"s1\"}");
		Map<String, String> role = server("extend_data", "uid", uid, 1).get(0);
		if (!role.get("role_id").equals("r" + unique) || !role.get("channel").equals(channel)) {
			fail("extend data " + role);
		}
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		Map<String, String> status = server("status", "uid", uid, 1).get(0);
		if (!status.get("status").equals("3") || !status.get("channel").equals(channel)) {
			fail("status " + status);
		}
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
