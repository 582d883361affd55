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
		DevSDK.personalCenterShown = false;
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnfinished() throws Exception {
		startGame();
		JSONObject user = login("0");
		assertEquals(uid, user.getString("userId"));
		assertEquals("ddle_player", user.getString("userName"));
		assertEquals("ddle", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals("-2", payResult("600"));
		assertEquals("ddle", server("create_order", "uid", uid, 1).get(0).get("channel"));
		assertNotNull(DevSDK.orderId);
	}

	@Test
	public void switchLogsInAgainAndAccountCentreOpens() throws Exception {
		startGame();
		login("0");
		DevSDK.gameUserId = uid + "b";
		assertEquals(uid + "b", switchAccount().getString("userId"));
		SDKInterface.gotoSDKAccountCenter();
		idle();
		assertTrue(DevSDK.personalCenterShown);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		startGame();
		login("0");
		roleDataAndStatusReachTheServer("ddle");
	}
}
