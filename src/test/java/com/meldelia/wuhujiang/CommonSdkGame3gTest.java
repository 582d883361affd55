/*
 * Runs the common SDK as channel 4 through Game2324Manager, with the app id and cp id given as
 * meta data in the setup. One test removes the cp id to check that init fails. The others log in,
 * report role data and start a recharge of 50, then flip the login code to check a failed login, a
 * switch and the float bar.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jiubang.game2324.Game2324Manager;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 4 (3G): login, a small recharge, switch and the float bar. */
public class CommonSdkGame3gTest extends ChannelTestBase {

	@Before
	public void select3g() throws Exception {
		selectChannel(4, "COMMONSDK_APPID", "2324", "COMMONSDK_CPID", "77");
		// The account pair puts the shared uid first, so the login answer and the server's login
		// record both carry uid.
		Game2324Manager.account = new String[] { uid, "3g_player" };
		Game2324Manager.loginCode = Game2324Manager.SUCCESS;
		Game2324Manager.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheCpId() throws Exception {
		initFails("COMMONSDK_CPID", null, "初始化失败,cpid为空");
	}

	@Test
	public void loginReportsTheUserAndASmallRechargeAnswersUnfinished() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("3g", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("3g", uid);
		// The paid flag is cleared in the setup, so this order of 50 answers -2 while the server
		// still records its amount.
		assertEquals("-2", pay("50").getString("statusCode"));
		assertEquals("50", server("create_order", "uid", uid).get("amount"));
	}

	@Test
	public void failureSwitchAndFloatBar() throws Exception {
		startGame();
		Game2324Manager.loginCode = Game2324Manager.FAIL;
		login("-1");
		Game2324Manager.loginCode = Game2324Manager.SUCCESS;
		switchTo(uid);
		// The float bar is read only after idle(), once the show request has had its turn.
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(Game2324Manager.getInstance().isFloatbarShown());
	}
}
