package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.zengame.platform.ZenGamePlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 31 (Zen). */
public class ChannelZenTest extends ChannelTestBase {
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
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid, result.getString("userId"));
		assertEquals("zen", server("login", "uid", uid).get("channel"));
		createRoleAndReportStatus("r" + uid);
		assertEquals(uid, server("extend_data", "role_id", "r" + uid).get("uid"));
		assertEquals("3", server("status", "uid", uid).get("status"));
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid).get("amount"));
		ZenGamePlatform.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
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
