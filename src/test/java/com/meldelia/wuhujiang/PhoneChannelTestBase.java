package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/**
 * A channel of the common SDK, selected by meta-data, as Lua drives it through SDKInterface: the login, pay and
 * role data tests that every channel runs, and what a channel test needs to drive the screens its SDK starts.
 */
public abstract class PhoneChannelTestBase extends GameTestBase {
	/** A fresh user id or token for this test's stand-in account. */
	protected String user;

	/** The channel's platform id (CommonSdkChanleId). */
	protected abstract int id();

	/** Sets the channel's meta-data, and its stand-in's account (from user). */
	protected abstract void selectChannel() throws Exception;

	/** The channel code the adapter sends to the server. */
	protected abstract String code();

	protected abstract void setPaid(boolean paid);

	/** Answers the screens the channel's SDK starts for a login, if any. */
	protected void answerLogin() throws Exception {
	}

	/** Answers the screens the channel's SDK starts for a pay, if any. */
	protected void answerPay() throws Exception {
	}

	@Before
	public void selectTheChannel() throws Exception {
		setMetaData("COMMONSDK_SERVER_URL", SdkServer.start());
		SdkServer.setNotice(null, null);
		setMetaData("COMMONSDK_PLATFORM_ID", "" + id());
		user = freshUserId();
		selectChannel();
		setPaid(false);
	}

	protected JSONObject lua(String prefix) throws Exception {
		return new JSONObject(awaitEngine(prefix).substring(prefix.length()));
	}

	protected JSONObject login() throws Exception {
		SDKInterface.gotoSDKLogIn(5);
		answerLogin();
		return lua("5 ");
	}

	protected JSONObject pay(String amount) throws Exception {
		SDKInterface.gotoSDKPay("{\"amount\":\"" + amount + "\",\"rate\":\"10\",\"productId\":\"7\",\"productName\":\"元宝\"}", 8);
		answerPay();
		return lua("8 ");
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

	/** Runs the activity started last, as Android would, once one has been started. */
	protected Activity launch() throws Exception {
		Intent intent = null;
		for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end;) {
			idle();
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null) {
				Thread.sleep(20);
			}
		}
		assertTrue("no activity started", intent != null);
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the activity that caller started for a result, and hands its result back to caller. */
	protected void launchForResult(Activity caller) throws Exception {
		Activity started = launch();
		assertTrue(started.isFinishing());
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
				shadowOf(started).getResultIntent());
	}

	protected void assertInitFails(String keyMetaData, String message) throws Exception {
		setMetaData(keyMetaData, null);
		startGame();
		idle();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		startGame();
		JSONObject login = login();
		assertEquals("0", login.getString("statusCode"));
		String uid = login.getString("userId");
		assertEquals("" + id(), login.getString("platformChanleId"));
		assertEquals(code(), server("notice", "channel", code(), 1).get(0).get("channel"));
		assertEquals("-2", pay("600").getString("statusCode"));
		Map<String, String> order = server("create_order", "uid", uid, 1).get(0);
		assertEquals("600", order.get("amount"));
		assertEquals(code(), order.get("channel"));
		setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		startGame();
		String uid = login().getString("userId");
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r1\",\"roleName\":\"关羽\",\"roleLevel\":\"1\",\"serverId\":\"s1\"}");
		Map<String, String> role = server("extend_data", "uid", uid, 1).get(0);
		assertEquals(code(), role.get("channel"));
		assertEquals("关羽", role.get("role_name"));
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		assertEquals("3", server("status", "uid", uid, 1).get(0).get("status"));
	}
}
