package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.channel.BaiduSdk;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Before;
import org.junit.Test;

/** Channel 14 (Baidu): login and pay, the float window's switch and session events, the lifecycle forwards. */
public class BaiduChannelTest extends StoreChannelTestBase {

	@Before
	public void selectBaidu() throws Exception {
		selectChannel(14, "COMMONSDK_KEY_ID", "3001,bd_key");
		BDGameSDK.accountUid = "bd_" + unique;
		BDGameSDK.loginCode = BDGameSDK.SUCCESS;
		BDGameSDK.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFailsWithout("COMMONSDK_KEY_ID", "初始化失败");
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		startGame();
		loginAs(BDGameSDK.accountUid);
		roleAndStatusReachTheServer(BDGameSDK.accountUid, "duoku");
		payAnswersUnpaidUnlessPaid(BDGameSDK.accountUid, "-2", () -> BDGameSDK.setPaid(true));
	}

	@Test
	public void cancelAndFailureAnswerLua() throws Exception {
		startGame();
		BDGameSDK.loginCode = BDGameSDK.LOGIN_CANCEL;
		loginAnswers("-1");
		BDGameSDK.loginCode = BDGameSDK.LOGIN_FAIL;
		loginAnswers("-1");
	}

	@Test
	public void floatWindowSwitchSessionAndLifecycle() throws Exception {
		startGame();
		login();
		SDKInterface.setSwitchAccountCallback(9);
		BDGameSDK.userChangesAccount("bd_other_" + unique);
		assertEquals("4", lua("9 ").getString("statusCode"));
		assertEquals("bd_other_" + unique, lua("5 ").getString("userId"));
		BDGameSDK.sessionExpires();
		assertEquals("3", lua("9 ").getString("statusCode"));
		assertTrue(BaiduSdk.analytics.isResumed());
		controller.pause();
		assertFalse(BaiduSdk.analytics.isResumed());
		controller.stop();
		assertTrue(BaiduSdk.adPage.isStopped());
	}
}
