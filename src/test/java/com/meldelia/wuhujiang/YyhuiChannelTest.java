package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.YYHToolBar;
import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Test;

/** The common SDK with channel 42 (Yyhui, AppChina account and iapppay pay). */
public class YyhuiChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 42;
	}

	protected String code() {
		return "yyhui";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_REAL_APPID", "4200");
		setMetaData("COMMONSDK_CHARGE_KEY_ID", "4201,yyhui_pay_key");
		AccountManager.cancel = false;
		AccountManager.loginAccount = new Account(Long.parseLong(user), "yyh_player");
	}

	protected void setPaid(boolean paid) {
		SDKApi.setPaid(paid);
	}

	@Override
	protected void answerLogin() throws Exception {
		launch();
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		assertInitFails("COMMONSDK_REAL_APPID", "初始化失败,缺少参数");
	}

	@Test
	public void cancelAnswersLua() throws Exception {
		startGame();
		AccountManager.cancel = true;
		assertEquals("-1", login().getString("statusCode"));
	}

	@Test
	public void theToolBarShowsAfterLoginAndSwitchesAccounts() throws Exception {
		startGame();
		login();
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(YYHToolBar.current().isShown());
		YYHToolBar.current().changeAccount(new Account(7, "other"));
		assertEquals("0", lua("9 ").getString("statusCode"));
		assertEquals("7", lua("5 ").getString("userId"));
	}
}
