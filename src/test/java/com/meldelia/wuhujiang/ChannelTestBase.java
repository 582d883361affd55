package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** A channel of the common SDK, selected by meta-data, as Lua drives it through SDKInterface. */
public abstract class ChannelTestBase extends GameTestBase {
	/** A user id that no other test of the run gives the server, for the channel's stand-in account. */
	protected String uid = freshUserId();

	/** Selects the channel id against the server stand-in, with meta-data key, value pairs. */
	protected void selectChannel(int platformId, String... keyValues) throws Exception {
		// Runs from @Before, so the URL and platform id are in meta-data before a test calls
		// startGame.
		setMetaData("COMMONSDK_SERVER_URL", SdkServer.start());
		setMetaData("COMMONSDK_PLATFORM_ID", "" + platformId);
		// The server is shared across tests, so no notice from an earlier test carries over.
		SdkServer.setNotice(null, null);
		// keyValues must alternate key and value. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) {
			setMetaData(keyValues[i], keyValues[i + 1]);
		}
	}

	/** The next Lua callback with this prefix ("<id> "), as JSON. */
	protected JSONObject lua(String prefix) throws Exception {
		// The prefix keeps its trailing space, so "5 {...}" leaves just the JSON.
		return new JSONObject(awaitEngine(prefix).substring(prefix.length()));
	}

	/** Answers the screens the channel's SDK starts for a login, if any. */
	protected void answerLogin() throws Exception {
	}

	/** Answers the screens the channel's SDK starts for a pay, if any. */
	protected void answerPay() throws Exception {
	}

	/** Logs in as Lua does and returns the answer. */
	protected JSONObject login() throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		answerLogin();
		// 5 is the callback id given to gotoSDKLogIn, so its answer starts with "5 ".
		return lua("5 ");
	}

	/** Logs in and checks the answer's statusCode. */
	protected JSONObject login(String statusCode) throws Exception {
		JSONObject result = login();
		assertEquals(statusCode, result.getString("statusCode"));
		return result;
	}

	/** Logs in and checks that Lua received the user. */
	protected JSONObject loginAs(String userId) throws Exception {
		JSONObject result = login("0");
		assertEquals(userId, result.getString("userId"));
		return result;
	}

	/** Asks for a pay as Lua does, not waiting for the answer. */
	protected void startPay(String amount) {
		// Amount is in fen. The role id and callBackInfo carry uid, so server lookups find only
		// this test's requests. 8 is the pay callback id.
		SDKInterface.gotoSDKPay("{\"amount\":\"" + amount + "\",\"rate\":\"10\",\"productId\":\"6\",\"productName\":\"元宝\","
				+ "\"serverId\":\"1\",\"serverName\":\"一服\",\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\","
				+ "\"roleLevel\":\"5\",\"callBackInfo\":\"cb" + uid + "\"}", 8);
	}

	/** Pays as Lua does and returns the answer. */
	protected JSONObject pay(String amount) throws Exception {
		startPay(amount);
		answerPay();
		return lua("8 ");
	}

	/** Pays 600 fen as userId: the channel's unpaid code with an order of the server, then 0 once setPaid ran. */
	protected Map<String, String> payAnswersUnpaidUnlessPaid(String userId, String unpaid, Runnable setPaid)
			throws Exception {
		// The first pay comes back unpaid. The server's order then records the same 600 fen.
		assertEquals(unpaid, pay("600").getString("statusCode"));
		Map<String, String> order = server("create_order", "uid", userId);
		assertEquals("600", order.get("amount"));
		// Only after setPaid runs may the second pay answer 0.
		setPaid.run();
		assertEquals("0", pay("600").getString("statusCode"));
		return order;
	}

	/** Logs in as the channel's stand-in account, checks its notice, and pays unpaid, then paid once setPaid ran. */
	protected void loginAndPayAnswerLua(int platformId, String channel, Runnable setPaid) throws Exception {
		startGame();
		JSONObject login = login("0");
		assertEquals("" + platformId, login.getString("platformChanleId"));
		server("notice", "channel", channel);
		assertEquals(channel, payAnswersUnpaidUnlessPaid(login.getString("userId"), "-2", setPaid).get("channel"));
	}

	/** Switches the account as Lua does and returns the answer on the switch callback. */
	protected JSONObject switchAccount() throws Exception {
		// The callback must be registered before the switch, or no "9 " answer arrives.
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		answerLogin();
		return lua("9 ");
	}

	/** Switches account, checking that the switch callback gets the user id userId (null: any id). */
	protected JSONObject switchTo(String userId) throws Exception {
		JSONObject result = switchAccount();
		assertEquals("0", result.getString("statusCode"));
		// With userId null, the id is compared with itself, so only the status code is checked.
		assertEquals(userId == null ? result.getString("userId") : userId, result.getString("userId"));
		return result;
	}

	/** Sends role data and a status as Lua does; the server receives them for userId under the channel's code. */
	protected void roleDataAndStatusReachTheServer(String channel, String userId) throws Exception {
		// The role id is "r" plus a run-unique uid, so the lookup by role_id cannot match another
		// test's request.
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\",\"roleLevel\":\"1\","
				+ "\"serverId\":\"1\",\"serverName\":\"一服\"}");
		Map<String, String> data = server("extend_data", "role_id", "r" + uid);
		assertEquals(channel, data.get("channel"));
		assertEquals(userId, data.get("uid"));
		assertEquals("关羽", data.get("role_name"));
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		Map<String, String> status = server("status", "uid", userId);
		assertEquals("3", status.get("status"));
		assertEquals(channel, status.get("channel"));
		reportThreadsEnd();
	}

	/** Starts the game, logs in, and checks the role data and status of the user that logged in. */
	protected void roleDataAndStatusReachTheServerAfterLogin(String channel) throws Exception {
		startGame();
		roleDataAndStatusReachTheServer(channel, login("0").getString("userId"));
	}

	/** The first request the server received with this ac and field value, waiting for it. */
	protected Map<String, String> server(String ac, String field, String value) throws Exception {
		return server(ac, field, value, 1).get(0);
	}

	/** The requests the server received with this ac and field value, waiting until there are count of them. */
	protected List<Map<String, String>> server(String ac, String field, String value, int count) throws Exception {
		// Polls every 20 ms for up to 10 s. It idles on each round so work posted to the main
		// looper gets to send its request.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
			// Rebuilt each round from every request so far, so count includes requests that
			// arrived earlier.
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
		// fail always throws. The return only satisfies Java's rule that a value must be returned.
		fail("server never received " + count + " " + ac + " with " + field + "=" + value);
		return null;
	}

	/** The Tencent pay result that the server received for this test's user (openid uid). */
	protected JSONObject tencentPayResult(String channel) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			// server(...) already waits for one request. The outer loop keeps checking until one
			// carries this test's openid, because results from other users may share the channel.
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

	/** Starts the game with the meta-data key set to value (null: without it); the channel's init fails with message. */
	protected void initFails(String key, String value, String message) throws Exception {
		setMetaData(key, value);
		startGame();
		// Init's toast is shown only after the looper runs.
		idle();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Runs the activity started last, as Android would, once one has been started. */
	protected Activity launch() throws Exception {
		Intent intent = null;
		// Polls for up to 10 s, idling on each round, because the start may come only after posted
		// work runs.
		for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end;) {
			idle();
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null) {
				Thread.sleep(20);
			}
		}
		assertTrue("no activity started", intent != null);
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, resume and makes the activity visible, as Android would.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the activity that caller started for a result, and hands its result back to caller. */
	protected void launchForResult(Activity caller) throws Exception {
		Activity started = launch();
		// The activity must have finished during setup. Otherwise its result code and intent are
		// not final.
		assertTrue(started.isFinishing());
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
				shadowOf(started).getResultIntent());
	}

	/** Presses BACK, and checks that the game left the exit to the channel (it shows no exit dialog of its own). */
	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was built but is not showing also passes.
		assertTrue(dialog == null || !dialog.isShowing());
	}
}
