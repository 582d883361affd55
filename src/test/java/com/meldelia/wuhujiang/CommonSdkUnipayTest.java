package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.unicom.dcLoader.Utils;
import com.unipay.account.UnipayAccountPlatform;
import com.unipay.account.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 16 (China Unicom). */
public class CommonSdkUnipayTest extends CommonSdkChannelTestBase {
	@Override
	protected String channel() {
		return "unipay";
	}

	@Before
	public void selectUnipay() throws Exception {
		selectChannel(16);
		setMetaData("COMMONSDK_APPID", "90001");
		setMetaData("COMMONSDK_APPKEY", "unicom_client_key");
		UnipayAccountPlatform.loginCode = UnipayAccountPlatform.LOGIN_SUCCESS;
		UnipayAccountPlatform.account = new UserInfo(uid, "player" + uid);
		Utils.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheClientKey() throws Exception {
		setMetaData("COMMONSDK_APPKEY", null);
		assertInitFails();
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals(uid, result.getString("userId"));
		assertEquals("player" + uid, result.getString("userName"));
		assertEquals("unipay", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("unipay", server("create_order", "uid", uid, 1).get(0).get("channel"));
		Utils.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void loginFailureAndTheSdksSwitchAndLogout() throws Exception {
		startGame();
		UnipayAccountPlatform.loginCode = UnipayAccountPlatform.LOGIN_FAIL;
		assertEquals("-1", login().getString("statusCode"));
		SDKInterface.setSwitchAccountCallback(9);
		UnipayAccountPlatform.getInstance().switchAccount(new UserInfo("u" + uid, "other"));
		assertEquals("0", lua("9 ").getString("statusCode"));
		assertEquals("u" + uid, lua("5 ").getString("userId"));
		server("login", "uid", "u" + uid, 1);
		UnipayAccountPlatform.getInstance().logout();
		assertEquals("1", lua("9 ").getString("statusCode"));
	}
}
