/*
 * Tests channel 41 with JodoPlaySDKManager, whose uid, session, login state, role list and paid
 * flag the setup resets. The channel gets three comma-separated keys in COMMONSDK_JODO_DATA. After
 * login the server receives an auth_code call with the session token, and role reports reach both
 * the server and the SDK. Other tests check that a failed login state or an empty session answers
 * -1, and that init fails without the keys.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.jodo.paysdk.JodoPlaySDKManager;

import org.junit.Before;
import org.junit.Test;

/** Channel 41 (Jodo): the session is checked at its session address (platform_api, so on the server stand-in). */
public class CommonSdkJodoTest extends ChannelTestBase {
	@Before
	public void selectJodo() throws Exception {
		selectChannel(41, "COMMONSDK_JODO_DATA", "cp1,game1,ch1");
		uid = "jodo" + uid;
		JodoPlaySDKManager.uid = uid;
		JodoPlaySDKManager.session = "session" + uid;
		JodoPlaySDKManager.loginState = 0;
		// The role list is static, so it is cleared to keep entries from an earlier test out of
		// the await.
		JodoPlaySDKManager.roles.clear();
		JodoPlaySDKManager.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals(uid, server("auth_code", "sessiontoken", "session" + uid).get("gameuid"));
		roleDataAndStatusReachTheServer("jodo", uid);
		// Role reports arrive off the test thread, so this polls the SDK's role list for the entry
		// built from the role data.
		await("told the SDK of the role", () -> JodoPlaySDKManager.roles.contains("1 一服 关羽 1"));
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> JodoPlaySDKManager.setPaid(true));
	}

	@Test
	public void failureAndRefusedSessionAnswerLua() throws Exception {
		startGame();
		JodoPlaySDKManager.loginState = 1;
		login("-1");
		JodoPlaySDKManager.loginState = 0;
		// With the login state at success again, only the empty session is left to cause this -1.
		JodoPlaySDKManager.session = "";
		login("-1");
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_JODO_DATA", null, "初始化失败,参数为空");
	}
}
