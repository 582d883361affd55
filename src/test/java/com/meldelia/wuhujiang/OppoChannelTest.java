package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nearme.gamecenter.open.api.GameCenterSDK;

import org.json.JSONObject;
import org.junit.Test;

/** The common SDK with channel 12 (OPPO). */
public class OppoChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 12;
	}

	protected String code() {
		return "oppo";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_KEY_ID_MI", "oppo_key,oppo_secret");
		GameCenterSDK.loginCode = GameCenterSDK.CODE_SUCCESS;
		GameCenterSDK.accountId = user;
	}

	protected void setPaid(boolean paid) {
		GameCenterSDK.setPaid(paid);
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		assertInitFails("COMMONSDK_KEY_ID_MI", "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndCancelAnswersLua() throws Exception {
		startGame();
		assertEquals(user, login().getString("userId"));
		server("login", "uid", user, 1);
		GameCenterSDK.loginCode = GameCenterSDK.CODE_CANCEL;
		assertEquals("-1", login().getString("statusCode"));
	}

	@Test
	public void switchAccountAndSpriteGoThroughTheGameCenter() throws Exception {
		startGame();
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		JSONObject result = lua("9 ");
		assertEquals("0", result.getString("statusCode"));
		assertEquals(user, result.getString("userId"));
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(GameCenterSDK.getInstance().isSpriteShown());
	}
}
