/*
 * Tests channel 12 with GameCenterSDK, whose login code, account id and paid flag the setup
 * resets, and with a key and a secret in COMMONSDK_KEY_ID_MI. The tests cover login and pay, role
 * data and init without the keys. They also cover a login the server records followed by a cancel
 * answering -1, and a switch plus the sprite shown through the game center.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertTrue;

import com.nearme.gamecenter.open.api.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 12 (OPPO). */
public class CommonSdkOppoTest extends ChannelTestBase {

	@Before
	public void selectOppo() throws Exception {
		selectChannel(12, "COMMONSDK_KEY_ID_MI", "oppo_key,oppo_secret");
		GameCenterSDK.loginCode = GameCenterSDK.CODE_SUCCESS;
		GameCenterSDK.accountId = uid;
		GameCenterSDK.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(12, "oppo", () -> GameCenterSDK.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("oppo");
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID_MI", null, "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndCancelAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		server("login", "uid", uid);
		GameCenterSDK.loginCode = GameCenterSDK.CODE_CANCEL;
		login("-1");
	}

	@Test
	public void switchAccountAndSpriteGoThroughTheGameCenter() throws Exception {
		startGame();
		switchTo(uid);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		// The sprite is read only after idle(), once the show request has had its turn.
		assertTrue(GameCenterSDK.getInstance().isSpriteShown());
	}
}
