package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yayawan.sdk.domain.User;
import com.yayawan.sdk.main.YayaWan;

import org.junit.Before;
import org.junit.Test;

/** Channel 26 (Yayawan). */
public class CommonSdkYayaWanTest extends CommonSdkChannelTestBase {
	@Override
	protected String channel() {
		return "yayawan";
	}

	@Before
	public void selectYayaWan() throws Exception {
		selectChannel(26);
		YayaWan.loginCode = YayaWan.LOGIN_SUCCESS;
		YayaWan.setPaid(false);
		YayaWan.account = new User(Long.parseLong(uid), "player" + uid, "token" + uid);
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		assertEquals(uid, login().getString("userId"));
		assertEquals("yayawan", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid, 1).get(0).get("amount"));
		YayaWan.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void loginCancelErrorAndALogoutInTheSdk() throws Exception {
		startGame();
		YayaWan.loginCode = YayaWan.LOGIN_CANCEL;
		assertEquals("2", login().getString("statusCode"));
		YayaWan.loginCode = YayaWan.LOGIN_ERROR;
		assertEquals("-1", login().getString("statusCode"));
		YayaWan.loginCode = YayaWan.LOGIN_SUCCESS;
		login();
		YayaWan.account = new User(1L, "other", "token");
		YayaWan.logout();
		assertEquals("1", lua("5 ").getString("userId"));
	}

	@Test
	public void accountCentreOpensTheAccountManager() throws Exception {
		startGame();
		SDKInterface.gotoSDKAccountCenter();
		idle();
		assertTrue(YayaWan.accountManagerShown);
	}
}
