/*
 * Tests channel 26 through YayaWan's static loginCode, account and paid flag, with
 * accountManagerShown recording that the account manager was opened. This channel needs no
 * meta-data keys.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yayawan.sdk.domain.User;
import com.yayawan.sdk.main.YayaWan;

import org.junit.Before;
import org.junit.Test;

/** Channel 26 (Yayawan). */
public class CommonSdkYayaWanTest extends ChannelTestBase {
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
		loginAs(uid);
		assertEquals("yayawan", server("login", "uid", uid).get("channel"));
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> YayaWan.setPaid(true));
	}

	@Test
	public void loginCancelErrorAndALogoutInTheSdk() throws Exception {
		startGame();
		YayaWan.loginCode = YayaWan.LOGIN_CANCEL;
		// Cancel answers 2 and an error answers -1, each with loginCode set just before its login
		// call.
		login("2");
		YayaWan.loginCode = YayaWan.LOGIN_ERROR;
		login("-1");
		YayaWan.loginCode = YayaWan.LOGIN_SUCCESS;
		login();
		// The account is changed before the SDK logs out, so the answer on callback 5 carries the
		// new user, id 1, rather than the first login.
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

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("yayawan");
	}
}
