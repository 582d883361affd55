/*
 * Tests channel 45 (Doudou). Login, role data and an unpaid-then-paid pay go through under the
 * code "doudou". A failed login answers -1, a cancelled one answers 2, and a switch after a good
 * login reports the user. Init fails without COMMONSDK_APPID.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.fh.gameplus.FHSDK;

import org.junit.Before;
import org.junit.Test;

/** Channel 45 (Doudou). */
public class CommonSdkDoudouTest extends ChannelTestBase {
	@Before
	public void selectDoudou() throws Exception {
		selectChannel(45, "COMMONSDK_APPID", "4567");
		// uid is prefixed before use, so FHSDK's user and the role id and callBackInfo built from
		// uid all carry "dd".
		uid = "dd" + uid;
		FHSDK.userId = uid;
		FHSDK.loginCode = FHSDK.OK;
		FHSDK.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("doudou", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("doudou", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> FHSDK.setPaid(true));
	}

	@Test
	public void failureCancelAndSwitchAnswerLua() throws Exception {
		startGame();
		FHSDK.loginCode = FHSDK.LOGIN_FAIL;
		login("-1");
		FHSDK.loginCode = FHSDK.LOGIN_CANCEL;
		// A cancel answers 2 here, not -1.
		login("2");
		FHSDK.loginCode = FHSDK.OK;
		// A plain login restores a logged-in user before the switch, without checking its answer.
		login();
		switchTo(uid);
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		initFails("COMMONSDK_APPID", null, "初始化失败,参数为空");
	}
}
