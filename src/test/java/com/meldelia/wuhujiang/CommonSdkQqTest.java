/*
 * Tests channel 20 with Tencent for login and UnipayPlugAPI for Midas pay. After login the server
 * gets both a login record and a save_user_info call carrying the open id and Tencent's pay token.
 * The tests cover init without the app id, login with an unpaid and then a paid order, a cancel
 * answering 2, an error answering -1, a switch, and role data.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.junit.Before;
import org.junit.Test;

/** Channel 20 (Tencent open SDK, Midas pay). */
public class CommonSdkQqTest extends ChannelTestBase {
	@Before
	public void selectQq() throws Exception {
		selectChannel(20, "COMMONSDK_APPID_TX", "1101234567", "COMMONSDK_SERVER_ID", "1");
		Tencent.loginResult = Tencent.LOGIN_COMPLETE;
		Tencent.openId = uid;
		UnipayPlugAPI.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		initFails("COMMONSDK_APPID_TX", null, "初始化失败");
	}

	@Test
	public void loginSavesTheUserAndPayReportsThePaidResult() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("qq", server("login", "uid", uid).get("channel"));
		assertEquals(Tencent.payToken, server("save_user_info", "openid", uid).get("pay_token"));
		assertEquals("-2", pay("600").getString("statusCode"));
		UnipayPlugAPI.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		// Here the server call returns a list, and its second entry belongs to the paid order.
		assertEquals("qq", server("create_order", "uid", uid, 2).get(1).get("channel"));
		// The pay result records amount 6 for pay("600"), so the game's amount of 600 comes out as
		// 6.
		assertEquals(6, tencentPayResult("qq").getInt("amount"));
	}

	@Test
	public void loginCancelErrorAndSwitchAccount() throws Exception {
		startGame();
		Tencent.loginResult = Tencent.LOGIN_CANCEL;
		login("2");
		Tencent.loginResult = Tencent.LOGIN_ERROR;
		login("-1");
		Tencent.loginResult = Tencent.LOGIN_COMPLETE;
		switchTo(uid);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("qq");
	}
}
