package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.fh.gameplus.FHSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Channel 45 (Doudou). */
public class ChannelDoudouTest extends SdkChannelTestBase {
	private String uid;

	@Before
	public void selectDoudou() throws Exception {
		selectChannel(45);
		setMetaData("COMMONSDK_APPID", "4567");
		uid = "dd" + nextId();
		FHSDK.userId = uid;
		FHSDK.loginCode = FHSDK.OK;
		FHSDK.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("doudou", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer(uid);
		payAnswersUnpaidThenPaid(uid, () -> FHSDK.setPaid(true));
	}

	@Test
	public void failureCancelAndSwitchAnswerLua() throws Exception {
		startGame();
		FHSDK.loginCode = FHSDK.LOGIN_FAIL;
		assertEquals("-1", login().getString("statusCode"));
		FHSDK.loginCode = FHSDK.LOGIN_CANCEL;
		assertEquals("2", login().getString("statusCode"));
		FHSDK.loginCode = FHSDK.OK;
		login();
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		assertEquals(uid, lua("9 ").getString("userId"));
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		setMetaData("COMMONSDK_APPID", null);
		startGame();
		idle();
		assertEquals("初始化失败,参数为空", ShadowToast.getTextOfLatestToast());
	}
}
