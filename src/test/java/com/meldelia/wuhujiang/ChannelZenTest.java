package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.zengame.platform.ZenGamePlatform;

import org.junit.Before;
import org.junit.Test;

/** Channel 31 (Zen). */
public class ChannelZenTest extends SdkChannelTestBase {
	private String uid;

	@Before
	public void selectZen() throws Exception {
		selectChannel(31);
		uid = "zen" + nextId();
		ZenGamePlatform.userId = uid;
		ZenGamePlatform.setPaid(false);
		ZenGamePlatform.lifecycle.clear();
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("zen", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer(uid);
		payAnswersUnpaidThenPaid(uid, () -> ZenGamePlatform.setPaid(true));
	}

	@Test
	public void loginFailureAndSwitchAnswerLua() throws Exception {
		ZenGamePlatform.userId = "";
		startGame();
		assertEquals("-1", login().getString("statusCode"));
		ZenGamePlatform.userId = uid;
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		assertEquals(uid, lua("9 ").getString("userId"));
	}

	@Test
	public void lifecycleAndFloatViewReachTheSdk() throws Exception {
		startGame();
		login();
		SDKInterface.showChannelCenterSprite(0);
		idle();
		controller.windowFocusChanged(true);
		activity.onActivityResult(7, 1, null);
		controller.pause().stop();
		assertEquals("[onResume, showFloatingView, onWindowFocusChanged, onActivityResult 7 1, onStop]",
				ZenGamePlatform.lifecycle.toString());
	}
}
