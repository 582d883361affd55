package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;

/** The common SDK with channel 32 (Meizu): the server verifies the login and signs the order. */
public class MeizuChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 32;
	}

	protected String code() {
		return "mz";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_APPID", "3200");
		setMetaData("COMMONSDK_APPKEY", "mz_key");
		MzGameCenterPlatform.loginCode = MzGameCenterPlatform.CODE_SUCCESS;
		MzGameCenterPlatform.account = new MzAccountInfo(user, "mz_player", "session" + user);
	}

	protected void setPaid(boolean paid) {
		MzGameCenterPlatform.setPaid(paid);
	}

	@Test
	public void loginIsVerifiedAndReportedAndCancelAnswersLua() throws Exception {
		startGame();
		assertEquals(user, login().getString("userId"));
		assertEquals("session" + user, server("verify_login", "uid", user, 1).get(0).get("session"));
		server("login", "uid", user, 1);
		MzGameCenterPlatform.loginCode = MzGameCenterPlatform.CODE_CANCEL;
		assertEquals("-1", login().getString("statusCode"));
	}

	@Test
	public void aLoginTheServerRefusesDoesNotLogIn() throws Exception {
		MzGameCenterPlatform.account = new MzAccountInfo(user, "mz_player", "");
		startGame();
		SDKInterface.gotoSDKLogIn(5);
		server("verify_login", "uid", user, 1);
		for (String event; (event = Cocos2dxLuaJavaBridge.next(300)) != null;) {
			assertFalse(event, event.startsWith("5 "));
		}
	}
}
