/*
 * Tests channel 42 with the AccountManager and YYHToolBar account stubs and SDKApi's paid flag for
 * pay. The account id is parsed as a long from uid. answerLogin only launches the screen the game
 * started, without the launchForResult step used by the vivo channel test.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.YYHToolBar;
import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 42 (Yyhui, AppChina account and iapppay pay). */
public class CommonSdkYyhuiTest extends ChannelTestBase {

	@Before
	public void selectYyhui() throws Exception {
		// Two meta-data keys are set: the app id, and a charge key holding an id and a pay key.
		selectChannel(42, "COMMONSDK_REAL_APPID", "4200", "COMMONSDK_CHARGE_KEY_ID", "4201,yyhui_pay_key");
		AccountManager.cancel = false;
		AccountManager.loginAccount = new Account(Long.parseLong(uid), "yyh_player");
		SDKApi.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(42, "yyhui", () -> SDKApi.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("yyhui");
	}

	@Override
	protected void answerLogin() throws Exception {
		launch();
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_REAL_APPID", null, "初始化失败,缺少参数");
	}

	@Test
	public void cancelAnswersLua() throws Exception {
		startGame();
		AccountManager.cancel = true;
		// With cancel set, the account screen answers -1.
		login("-1");
	}

	@Test
	public void theToolBarShowsAfterLoginAndSwitchesAccounts() throws Exception {
		startGame();
		login();
		// Callback 9 is set before the toolbar's account change. The change answers there with 0
		// and then reports the new account, id 7, on callback 5.
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		// After login, showing the sprite brings up the toolbar.
		assertTrue(YYHToolBar.current().isShown());
		YYHToolBar.current().changeAccount(new Account(7, "other"));
		assertEquals("0", lua("9 ").getString("statusCode"));
		assertEquals("7", lua("5 ").getString("userId"));
	}
}
