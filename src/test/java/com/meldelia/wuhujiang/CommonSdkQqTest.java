package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 20 (Tencent open SDK, Midas pay). */
public class CommonSdkQqTest extends CommonSdkChannelTestBase {
	@Override
	protected String channel() {
		return "qq";
	}

	@Before
	public void selectQq() throws Exception {
		selectChannel(20);
		setMetaData("COMMONSDK_APPID_TX", "1101234567");
		setMetaData("COMMONSDK_SERVER_ID", "1");
		Tencent.loginResult = Tencent.LOGIN_COMPLETE;
		Tencent.openId = uid;
		UnipayPlugAPI.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		setMetaData("COMMONSDK_APPID_TX", null);
		assertInitFails();
	}

	@Test
	public void loginSavesTheUserAndPayReportsThePaidResult() throws Exception {
		startGame();
		assertEquals(uid, login().getString("userId"));
		assertEquals("qq", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals(Tencent.payToken, server("save_user_info", "openid", uid, 1).get(0).get("pay_token"));
		assertEquals("-2", pay("600").getString("statusCode"));
		UnipayPlugAPI.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		assertEquals("qq", server("create_order", "uid", uid, 2).get(1).get("channel"));
		assertEquals(6, payResult("qq").getInt("amount"));
	}

	@Test
	public void loginCancelErrorAndSwitchAccount() throws Exception {
		startGame();
		Tencent.loginResult = Tencent.LOGIN_CANCEL;
		assertEquals("2", login().getString("statusCode"));
		Tencent.loginResult = Tencent.LOGIN_ERROR;
		assertEquals("-1", login().getString("statusCode"));
		Tencent.loginResult = Tencent.LOGIN_COMPLETE;
		assertSwitchAccountLogsInAgain();
	}
}
