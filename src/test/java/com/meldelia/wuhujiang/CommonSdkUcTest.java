/*
 * Tests channel 13 with UCGameSDK, whose sid the server checks through verify_token before the
 * login is recorded. Pay goes to UC's own screen with the created order, which is read back
 * through getPayment. The setup passes the key pair, cp id and server id as meta data, and resets
 * the sid, the login and exit codes and the paid flag. Other tests cover an empty sid, a failed
 * login and a closed login, then a switch, a logout and the exit view with the float button.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 13 (UC): the sid is verified by the server; UC's pay and exit view. */
public class CommonSdkUcTest extends ChannelTestBase {

	@Before
	public void selectUc() throws Exception {
		selectChannel(13, "COMMONSDK_UC_KEY", "551,1", "COMMONSDK_CPID", "20", "COMMONSDK_SERVER_ID", "1");
		UCGameSDK.accountSid = "uc_sid_" + uid;
		UCGameSDK.loginCode = UCGameSDK.SUCCESS;
		UCGameSDK.exitCode = UCGameSDK.SDK_EXIT_CONTINUE;
		UCGameSDK.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFails("COMMONSDK_UC_KEY", null, "初始化失败");
	}

	@Test
	public void loginIsVerifiedAndPayGoesToUcWithTheOrder() throws Exception {
		startGame();
		String userId = login("0").getString("userId");
		server("verify_token", "sid", UCGameSDK.accountSid);
		assertEquals("uc", server("login", "uid", userId).get("channel"));
		roleDataAndStatusReachTheServer("uc", userId);
		startPay("600");
		assertEquals("600", server("create_order", "uid", userId).get("amount"));
		// The pay screen is filled in off the test thread, so the check waits until its role id is
		// "r" followed by uid.
		await("UC's pay screen", () -> UCGameSDK.defaultSDK().getPayment() != null
				&& ("r" + uid).equals(UCGameSDK.defaultSDK().getPayment().getRoleId()));
		PaymentInfo payment = UCGameSDK.defaultSDK().getPayment();
		// The order of 600 shows on UC's screen as 6 and the order of 650 as 6.5, so the amount is
		// divided by 100.
		assertEquals(6f, payment.getAmount(), 0f);
		assertTrue(payment.getTransactionNumCP().length() > 0);
		// With no paid result, the pay callback 8 answers -2 even after the screen opens.
		assertEquals("-2", lua("8 ").getString("statusCode"));
		startPay("650");
		// Waiting for a new PaymentInfo object keeps the first screen's amount from passing the
		// check.
		await("UC's second pay screen", () -> UCGameSDK.defaultSDK().getPayment() != payment);
		assertEquals(6.5f, UCGameSDK.defaultSDK().getPayment().getAmount(), 0f);
		assertEquals("-2", lua("8 ").getString("statusCode"));
		UCGameSDK.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void failedVerificationFailureAndClosingAnswerLua() throws Exception {
		// An empty sid makes the first login answer -1 while the login code is still at success.
		UCGameSDK.accountSid = "";
		startGame();
		login("-1");
		UCGameSDK.loginCode = UCGameSDK.LOGIN_FAIL;
		login("-1");
		UCGameSDK.loginCode = UCGameSDK.LOGIN_EXIT;
		// A closed login answers 2, not -1.
		login("2");
	}

	@Test
	public void switchLogoutAndExitView() throws Exception {
		startGame();
		// switchTo(null) leaves the user id open, so the channel check uses the id from its
		// answer.
		assertEquals("uc", server("login", "uid", switchTo(null).getString("userId"), 1).get(0).get("channel"));
		UCGameSDK.defaultSDK().logout();
		// A logout from UC reaches the game through the switch callback 9.
		assertEquals("用户切换账号", lua("9 ").getString("msg"));
		back();
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
		// With SDK_EXIT the back press hides the float button, which stayed shown under
		// SDK_EXIT_CONTINUE.
		UCGameSDK.exitCode = UCGameSDK.SDK_EXIT;
		back();
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
	}
}
