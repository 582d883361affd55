/*
 * Tests channel 16 through the UnipayAccountPlatform stub, whose static loginCode and account
 * decide what login returns. Utils.setPaid decides whether pay succeeds. @Before resets these for
 * each test. The tests then drive login, pay, account switching and logout as Lua would, checking
 * the JSON Lua receives and the requests the server recorded.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.unicom.dcLoader.Utils;
import com.unipay.account.UnipayAccountPlatform;
import com.unipay.account.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 16 (China Unicom). */
public class CommonSdkUnipayTest extends ChannelTestBase {
	@Before
	public void selectUnipay() throws Exception {
		selectChannel(16, "COMMONSDK_APPID", "90001", "COMMONSDK_APPKEY", "unicom_client_key");
		UnipayAccountPlatform.loginCode = UnipayAccountPlatform.LOGIN_SUCCESS;
		UnipayAccountPlatform.account = new UserInfo(uid, "player" + uid);
		Utils.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheClientKey() throws Exception {
		// The expected message ends in the app id followed by null, for example 90001 then null.
		// The error text therefore carries both parameter values as they were read.
		initFails("COMMONSDK_APPKEY", null, "初始化失败，缺少参数===90001null");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject result = loginAs(uid);
		assertEquals("player" + uid, result.getString("userName"));
		assertEquals("unipay", server("login", "uid", uid).get("channel"));
		// The lambda switches the stub to paid, so the one helper sees both the unpaid -2 answer
		// and the paid one.
		assertEquals("unipay", payAnswersUnpaidUnlessPaid(uid, "-2", () -> Utils.setPaid(true)).get("channel"));
	}

	@Test
	public void loginFailureAndTheSdksSwitchAndLogout() throws Exception {
		startGame();
		UnipayAccountPlatform.loginCode = UnipayAccountPlatform.LOGIN_FAIL;
		login("-1");
		// Callback id 9 is registered first so the switch started inside the SDK has a callback to
		// answer on. lua("9 ") then reads the switch status and lua("5 ") the new login, whose
		// userId is the switched account.
		SDKInterface.setSwitchAccountCallback(9);
		UnipayAccountPlatform.getInstance().switchAccount(new UserInfo("u" + uid, "other"));
		assertEquals("0", lua("9 ").getString("statusCode"));
		assertEquals("u" + uid, lua("5 ").getString("userId"));
		server("login", "uid", "u" + uid);
		// A logout started inside the SDK answers on the same switch callback, with status 1
		// instead of the 0 that the switch gave.
		UnipayAccountPlatform.getInstance().logout();
		assertEquals("1", lua("9 ").getString("statusCode"));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("unipay");
	}
}
