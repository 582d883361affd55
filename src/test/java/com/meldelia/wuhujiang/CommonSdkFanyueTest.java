/*
 * Runs the common SDK as channel 37 with FanyueManager, whose static fields the setup resets and
 * the tests change to steer each login and pay answer. The setup puts "fy" in front of the user
 * id, so every later server check and role string uses that longer id. The tests cover a full
 * login, role report and pay flow, the answers for failed and closed logins, and the float view.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fanyue.fygamesdk.FanyueManager;

import org.junit.Before;
import org.junit.Test;

/** Channel 37 (Fanyue): the SDK is told of the roles too. */
public class CommonSdkFanyueTest extends ChannelTestBase {
	@Before
	public void selectFanyue() throws Exception {
		selectChannel(37);
		// The prefix is added before userId is set, so the SDK and the server checks share one id.
		uid = "fy" + uid;
		FanyueManager.userId = uid;
		FanyueManager.loginCode = 0;
		// roles is static and outlives a test, so it is cleared to keep an earlier test's entries
		// from satisfying the await below.
		FanyueManager.roles.clear();
		FanyueManager.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("fanyue", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("fanyue", uid);
		// Role reports arrive off the test thread, so the check polls until both the create entry
		// and the login entry are present.
		await("told the SDK of the role", () -> FanyueManager.roles.contains("create 1 一服 r" + uid + " 关羽")
				&& FanyueManager.roles.contains("login 1 一服 r" + uid + " 关羽 1"));
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> FanyueManager.setPaid(true));
	}

	@Test
	public void failedAndClosedLoginsAnswerLua() throws Exception {
		startGame();
		// Each loginCode leads to its own Lua status: -1 answers -1, -2 answers -3, and 0 answers
		// a successful login.
		FanyueManager.loginCode = -1;
		login("-1");
		FanyueManager.loginCode = -2;
		login("-3");
		FanyueManager.loginCode = 0;
		login();
		// After a successful login, code -2 no longer answers -3, and the next login still returns
		// the same user id.
		FanyueManager.loginCode = -2;
		assertEquals(uid, login().getString("userId"));
	}

	@Test
	public void floatViewShows() throws Exception {
		startGame();
		SDKInterface.showChannelCenterSprite(0);
		idle();
		assertTrue(FanyueManager.floatViewShown);
	}
}
