package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** Channel 13 (UC): the sid is verified by the server; UC's pay and exit view. */
public class UcChannelTest extends StoreChannelTestBase {

	@Before
	public void selectUc() throws Exception {
		selectChannel(13, "COMMONSDK_UC_KEY", "551,1", "COMMONSDK_CPID", "20", "COMMONSDK_SERVER_ID", "1");
		UCGameSDK.accountSid = "uc_sid_" + unique;
		UCGameSDK.loginCode = UCGameSDK.SUCCESS;
		UCGameSDK.exitCode = UCGameSDK.SDK_EXIT_CONTINUE;
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFailsWithout("COMMONSDK_UC_KEY", "初始化失败");
	}

	@Test
	public void loginIsVerifiedAndPayGoesToUcWithTheOrder() throws Exception {
		startGame();
		String uid = loginAs(null).getString("userId");
		server("verify_token", "sid", UCGameSDK.accountSid, 1);
		assertEquals("uc", server("login", "uid", uid, 1).get(0).get("channel"));
		roleAndStatusReachTheServer(uid, "uc");
		requestPay("600");
		Map<String, String> order = server("create_order", "uid", uid, 1).get(0);
		assertEquals("600", order.get("amount"));
		PaymentInfo payment = UCGameSDK.defaultSDK().getPayment();
		for (long end = System.currentTimeMillis() + 10000; !("r" + unique).equals(payment == null ? null
				: payment.getRoleId()) && System.currentTimeMillis() < end; payment = UCGameSDK.defaultSDK().getPayment()) {
			idle();
		}
		assertEquals("r" + unique, payment.getRoleId());
		assertEquals(6f, payment.getAmount(), 0f);
		assertTrue(payment.getTransactionNumCP().length() > 0);
	}

	@Test
	public void failedVerificationFailureAndClosingAnswerLua() throws Exception {
		UCGameSDK.accountSid = "";
		startGame();
		loginAnswers("-1");
		UCGameSDK.loginCode = UCGameSDK.LOGIN_FAIL;
		loginAnswers("-1");
		UCGameSDK.loginCode = UCGameSDK.LOGIN_EXIT;
		loginAnswers("2");
	}

	@Test
	public void switchLogoutAndExitView() throws Exception {
		startGame();
		assertEquals("uc", server("login", "uid", switchAccount(null).getString("userId"), 1).get(0).get("channel"));
		UCGameSDK.defaultSDK().logout();
		assertEquals("用户切换账号", lua("9 ").getString("msg"));
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
		back();
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
		UCGameSDK.exitCode = UCGameSDK.SDK_EXIT;
		back();
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
	}
}
