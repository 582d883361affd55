/*
 * Tests channel 24 through XDwanGameSdk, whose static loginStatus, accountUid and paid flag script
 * the SDK. Besides login, pay and cancel, one test checks that server data sent before any role
 * exists crashes no background thread. It installs a default uncaught-exception handler that
 * collects throwables and waits for the thread running YouleExtendTask to end. It then restores
 * the saved handler in finally, so later tests keep the previous one.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.xdwan.gamesdk.XDwanGameSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 24 (Youle): the uid comes out of the SDK's login message. */
public class CommonSdkYouleTest extends ChannelTestBase {
	@Before
	public void selectYoule() throws Exception {
		selectChannel(24);
		XDwanGameSdk.loginStatus = XDwanGameSdk.LOGIN_SUCCESS;
		XDwanGameSdk.accountUid = uid;
		XDwanGameSdk.setPaid(false);
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("0", server("login", "uid", uid).get("channel"));
		assertEquals("-2", pay("600").getString("statusCode"));
		XDwanGameSdk.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		assertEquals("youle", server("create_order", "uid", uid, 2).get(1).get("channel"));
		// This order carries no serverId. The answer on callback 8 is -1, with 参数转换出错 (parameter
		// conversion error) under msg rather than desc.
		SDKInterface.gotoSDKPay("{\"amount\":\"600\",\"roleId\":\"r" + uid + "\"}", 8);
		JSONObject result = lua("8 ");
		assertEquals("-1", result.getString("statusCode"));
		assertEquals("参数转换出错", result.getString("msg"));
	}

	@Test
	public void loginCancelAndFailure() throws Exception {
		startGame();
		XDwanGameSdk.loginStatus = XDwanGameSdk.LOGIN_CANCEL;
		login("2");
		XDwanGameSdk.loginStatus = XDwanGameSdk.LOGIN_FAIL;
		login("-1");
	}

	@Test
	public void serverDataBeforeTheRoleExistsCrashesNothing() throws Exception {
		// A copy-on-write list is used because the handler adds from the crashing thread while the
		// test reads from its own.
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			startGame();
			loginAs(uid);
			SDKInterface.loginServer("{\"serverId\":\"1\",\"serverName\":\"一服\"}");
			// The extend_data request still reaches the server with only the server fields and no
			// role.
			assertEquals("youle", server("extend_data", "uid", uid).get("channel"));
			// The task counts as finished once no live thread's stack trace contains
			// YouleExtendTask. By then any crash in it has already gone to the handler.
			await("the role data task to end", () -> Thread.getAllStackTraces().values().stream()
					.noneMatch(stack -> java.util.Arrays.toString(stack).contains("YouleExtendTask")));
			// Comparing the list's text with [] puts any captured throwables into the failure
			// message.
			assertEquals("[]", crashes.toString());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(saved);
		}
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("youle");
	}
}
