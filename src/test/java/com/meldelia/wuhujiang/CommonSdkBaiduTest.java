/*
 * Tests channel 14 (Baidu), reported to the server under the code "duoku". Login, pay and role
 * data reach the server, and cancelled or failed logins answer -1. Init fails when the keys are
 * missing. An account change from the float window and an expired session answer Lua. Pause and
 * stop of the activity reach the SDK's analytics and ad page.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.channel.BaiduSdk;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 14 (Baidu): login and pay, the float window's switch and session events, the lifecycle forwards. */
public class CommonSdkBaiduTest extends ChannelTestBase {

	@Before
	public void selectBaidu() throws Exception {
		selectChannel(14, "COMMONSDK_KEY_ID", "3001,bd_key");
		BDGameSDK.accountUid = uid;
		BDGameSDK.loginCode = BDGameSDK.SUCCESS;
		BDGameSDK.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		// A null value removes the key, and init then shows "初始化失败".
		initFails("COMMONSDK_KEY_ID", null, "初始化失败");
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		startGame();
		loginAs(uid);
		roleDataAndStatusReachTheServer("duoku", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> BDGameSDK.setPaid(true));
	}

	@Test
	public void cancelAndFailureAnswerLua() throws Exception {
		startGame();
		BDGameSDK.loginCode = BDGameSDK.LOGIN_CANCEL;
		login("-1");
		BDGameSDK.loginCode = BDGameSDK.LOGIN_FAIL;
		login("-1");
	}

	@Test
	public void floatWindowSwitchSessionAndLifecycle() throws Exception {
		startGame();
		login("0");
		SDKInterface.setSwitchAccountCallback(9);
		// An account change from the float window answers the switch callback 9 with 4, then the
		// login callback 5 with the new user.
		BDGameSDK.userChangesAccount(uid + "b");
		assertEquals("4", lua("9 ").getString("statusCode"));
		assertEquals(uid + "b", lua("5 ").getString("userId"));
		BDGameSDK.sessionExpires();
		// An expired session answers the switch callback with 3.
		assertEquals("3", lua("9 ").getString("statusCode"));
		assertTrue(BaiduSdk.analytics.isResumed());
		// Resumed analytics turns false after pause, and the ad page counts as stopped after stop.
		controller.pause();
		assertFalse(BaiduSdk.analytics.isResumed());
		controller.stop();
		assertTrue(BaiduSdk.adPage.isStopped());
	}
}
