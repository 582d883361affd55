/*
 * Tests channel 19 (Anzhi). A successful login reports the player name and user, and role data and
 * status reach the server. The pay answers -2 until setPaid runs. Failed logins answer -1, whether
 * or not the failure carries an account, and a later switch and the float icon still work.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 19 (Anzhi): login, pay, switch and the float icon. */
public class CommonSdkAnzhiTest extends ChannelTestBase {

	@Before
	public void selectAnzhi() throws Exception {
		selectChannel(19, "COMMONSDK_KEY_ID_MI", "az_secret,az_key");
		// The account pair is uid and the player name that login must report as userName.
		AnzhiUserCenter.account = new String[] { uid, "az_player" };
		AnzhiUserCenter.loginCode = AnzhiUserCenter.SUCCESS;
		AnzhiUserCenter.failureCarriesUser = true;
		AnzhiUserCenter.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		startGame();
		assertEquals("az_player", login("0").getString("userName"));
		roleDataAndStatusReachTheServer("anzhi", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> AnzhiUserCenter.setPaid(true));
	}

	@Test
	public void failureSwitchAndFloatIcon() throws Exception {
		startGame();
		// Both failing logins answer -1. The first failure carries the account and the second does
		// not, so neither shape may be taken as success.
		AnzhiUserCenter.loginCode = AnzhiUserCenter.FAIL;
		login("-1");
		AnzhiUserCenter.failureCarriesUser = false;
		login("-1");
		AnzhiUserCenter.loginCode = AnzhiUserCenter.SUCCESS;
		switchTo(uid);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(AnzhiUserCenter.getInstance().isFloatIconShown());
	}
}
