package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;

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
		String uid = "az_" + unique;
		assertEquals("az_player", loginAs(uid).getString("userName"));
		roleAndStatusReachTheServer(uid, "anzhi");
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> AnzhiUserCenter.setPaid(true));
	}

	@Test
	public void failureSwitchAndFloatIcon() throws Exception {
		startGame();
		AnzhiUserCenter.loginCode = AnzhiUserCenter.FAIL;
		loginAnswers("-1");
		AnzhiUserCenter.loginCode = AnzhiUserCenter.SUCCESS;
		switchAccount("az_" + unique);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(AnzhiUserCenter.getInstance().isFloatIconShown());
	}
}
