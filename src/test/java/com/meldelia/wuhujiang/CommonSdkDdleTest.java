/*
 * Tests channel 28 (Ddle). Login reports the user and name, and a pay creates a server order but
 * answers -2, with no paid step. A switch reports the new user, the account centre opens, and a
 * login result without a user name answers -1.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.content.DevSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 28 (Ddle). */
public class CommonSdkDdleTest extends ChannelTestBase {

	@Before
	public void selectDdle() throws Exception {
		selectChannel(28);
		DevSDK.gameUserId = uid;
		DevSDK.userName = "ddle_player";
		DevSDK.personalCenterShown = false;
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnfinished() throws Exception {
		startGame();
		JSONObject user = loginAs(uid);
		assertEquals("ddle_player", user.getString("userName"));
		assertEquals("ddle", server("login", "uid", uid).get("channel"));
		// No setPaid step exists here, so only the -2 answer, the order's channel and the SDK's
		// order id are checked.
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("ddle", server("create_order", "uid", uid).get("channel"));
		assertNotNull(DevSDK.orderId);
	}

	@Test
	public void switchLogsInAgainAndAccountCentreOpens() throws Exception {
		startGame();
		login("0");
		// The id changes before the switch, so the switch must report the second account.
		DevSDK.gameUserId = uid + "b";
		assertEquals(uid + "b", switchAccount().getString("userId"));
		SDKInterface.gotoSDKAccountCenter();
		idle();
		assertTrue(DevSDK.personalCenterShown);
	}

	@Test
	public void aLoginResultWithoutAUserNameAnswersLua() throws Exception {
		// A null user name alone turns the login into -1.
		DevSDK.userName = null;
		startGame();
		login("-1");
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("ddle");
	}
}
