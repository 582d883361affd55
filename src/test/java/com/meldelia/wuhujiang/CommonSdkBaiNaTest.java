/*
 * Tests channel 36 (BaiNa). A login reports the user under the code "bn", and role data, status
 * and an unpaid-then-paid pay reach the server. A missing nick answers -1.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.baina.sdk.BNSDK;

import org.junit.Before;
import org.junit.Test;

/** Channel 36 (BaiNa). */
public class CommonSdkBaiNaTest extends ChannelTestBase {
	@Before
	public void selectBaiNa() throws Exception {
		selectChannel(36);
		// The SDK's userId is an int, so uid must parse as a number.
		BNSDK.userId = Integer.parseInt(uid);
		BNSDK.nick = "bn_player";
		BNSDK.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("bn", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("bn", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> BNSDK.setPaid(true));
	}

	@Test
	public void loginCancelAnswersLua() throws Exception {
		// Only the null nick differs from the passing setup, and it alone turns the login into -1.
		BNSDK.nick = null;
		startGame();
		login("-1");
	}
}
