package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 19 (Anzhi): login, pay, switch and the float icon. */
public class AnzhiChannelTest extends StoreChannelTestBase {

	@Before
	public void selectAnzhi() throws Exception {
		selectChannel(19, "COMMONSDK_KEY_ID_MI", "az_secret,az_key");
		AnzhiUserCenter.account = new String[] { "az_" + unique, "az_player" };
		AnzhiUserCenter.loginCode = AnzhiUserCenter.SUCCESS;
		AnzhiUserCenter.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		String uid = "az_" + unique;
		assertEquals(uid, result.getString("userId"));
		assertEquals("az_player", result.getString("userName"));
		roleAndStatusReachTheServer(uid, "anzhi");
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid, 1).get(0).get("amount"));
		AnzhiUserCenter.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void failureSwitchAndFloatIcon() throws Exception {
		startGame();
		AnzhiUserCenter.loginCode = AnzhiUserCenter.FAIL;
		assertEquals("-1", login().getString("statusCode"));
		AnzhiUserCenter.loginCode = AnzhiUserCenter.SUCCESS;
		JSONObject result = switchAccount();
		assertEquals("0", result.getString("statusCode"));
		assertEquals("az_" + unique, result.getString("userId"));
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(AnzhiUserCenter.getInstance().isFloatIconShown());
	}
}
