/*
 * Tests channel 31 through ZenGamePlatform. Its static userId and paid flag script the SDK, and
 * its lifecycle list records each activity event forwarded to it. An empty userId makes login
 * fail.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.zengame.platform.ZenGamePlatform;

import org.junit.Before;
import org.junit.Test;

/** Channel 31 (Zen). */
public class CommonSdkZenTest extends ChannelTestBase {
	@Before
	public void selectZen() throws Exception {
		selectChannel(31);
		uid = "zen" + uid;
		ZenGamePlatform.userId = uid;
		ZenGamePlatform.setPaid(false);
		// The lifecycle list is cleared so that only this test's events are compared.
		ZenGamePlatform.lifecycle.clear();
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("zen", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("zen", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> ZenGamePlatform.setPaid(true));
	}

	@Test
	public void loginFailureAndSwitchAnswerLua() throws Exception {
		ZenGamePlatform.userId = "";
		startGame();
		login("-1");
		ZenGamePlatform.userId = uid;
		switchTo(uid);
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
		// The expected list gives resume from start, the float view, focus, the activity result
		// with request 7 and result 1, and stop, in that order. Pause is not forwarded.
		assertEquals("[onResume, showFloatingView, onWindowFocusChanged, onActivityResult 7 1, onStop]",
				ZenGamePlatform.lifecycle.toString());
	}
}
