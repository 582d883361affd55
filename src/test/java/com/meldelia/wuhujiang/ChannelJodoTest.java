package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.jodo.paysdk.JodoPlaySDKManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Channel 41 (Jodo): the session is checked at its session address (platform_api, so on the server stand-in). */
public class ChannelJodoTest extends SdkChannelTestBase {
	private String uid;

	@Before
	public void selectJodo() throws Exception {
		selectChannel(41);
		setMetaData("COMMONSDK_JODO_DATA", "cp1,game1,ch1");
		uid = "jodo" + nextId();
		JodoPlaySDKManager.uid = uid;
		JodoPlaySDKManager.session = "session" + uid;
		JodoPlaySDKManager.loginState = 0;
		JodoPlaySDKManager.roles.clear();
		JodoPlaySDKManager.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals(uid, server("auth_code", "sessiontoken", "session" + uid).get("gameuid"));
		roleDataAndStatusReachTheServer(uid);
		await("told the SDK of the role", () -> JodoPlaySDKManager.roles.contains("1 一服 关羽 1"));
		payAnswersUnpaidThenPaid(uid, () -> JodoPlaySDKManager.setPaid(true));
	}

	@Test
	public void failureAndRefusedSessionAnswerLua() throws Exception {
		startGame();
		JodoPlaySDKManager.loginState = 1;
		assertEquals("-1", login().getString("statusCode"));
		JodoPlaySDKManager.loginState = 0;
		JodoPlaySDKManager.session = "";
		assertEquals("-1", login().getString("statusCode"));
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		setMetaData("COMMONSDK_JODO_DATA", null);
		startGame();
		idle();
		assertEquals("初始化失败,参数为空", ShadowToast.getTextOfLatestToast());
	}
}
