/*
 * Tests channel 2 through WandouGamesApi, whose static account, loginType and paid flag script the
 * SDK. cancelFailureAndSwitch takes one game through a cancelled login, a login with no account
 * and a switch to a new account. Each step changes those statics just before the call that reads
 * them.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 2 (Wandoujia): its application-level set-up, login, pay and switch. */
public class CommonSdkWandouTest extends ChannelTestBase {

	@Before
	public void selectWandou() throws Exception {
		selectChannel(2, "COMMONSDK_KEY_ID", "100000002,wdj_secret");
		WandouGamesApi.account = new WandouPlayer(uid, "wdj_player");
		WandouGamesApi.loginType = LoginFinishType.LOGIN;
		WandouGamesApi.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID", null, "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersLua() throws Exception {
		startGame();
		assertEquals("wdj_player", login("0").getString("userName"));
		assertEquals("wandou", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("wandou", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> WandouGamesApi.setPaid(true));
		// An amount of 0 makes the order fail, and Lua gets 下单失败 (order failed) as the
		// description.
		assertEquals("下单失败", pay("0").getString("desc"));
	}

	@Test
	public void cancelFailureAndSwitch() throws Exception {
		startGame();
		WandouGamesApi.loginType = LoginFinishType.CANCEL;
		// A CANCEL finish type answers 2, while a LOGIN finish with a null account answers -1, so
		// the two outcomes stay distinct.
		login("2");
		WandouGamesApi.loginType = LoginFinishType.LOGIN;
		WandouGamesApi.account = null;
		login("-1");
		// The switched account uses a suffixed uid, so switchTo verifies the new user rather than
		// the first one.
		WandouGamesApi.account = new WandouPlayer(uid + "b", "next");
		switchTo(uid + "b");
	}
}
