package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.xdwan.gamesdk.XDwanGameSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 24 (Youle): the uid comes out of the SDK's login message. */
public class CommonSdkYouleTest extends CommonSdkChannelTestBase {
	@Override
	protected String channel() {
		return "youle";
	}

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
		assertEquals(uid, login().getString("userId"));
		assertEquals("0", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals("-2", pay("600").getString("statusCode"));
		XDwanGameSdk.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		assertEquals("youle", server("create_order", "uid", uid, 2).get(1).get("channel"));
		SDKInterface.gotoSDKPay("{\"amount\":\"600\",\"roleId\":\"r" + uid + "\"}", 8);
		JSONObject result = lua("8 ");
		assertEquals("-1", result.getString("statusCode"));
		assertEquals("参数转换出错", result.getString("msg"));
	}

	@Test
	public void loginCancelAndFailure() throws Exception {
		startGame();
		XDwanGameSdk.loginStatus = XDwanGameSdk.LOGIN_CANCEL;
		assertEquals("2", login().getString("statusCode"));
		XDwanGameSdk.loginStatus = XDwanGameSdk.LOGIN_FAIL;
		assertEquals("-1", login().getString("statusCode"));
	}
}
