package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.junit.Before;
import org.junit.Test;

/** Channel 2 (Wandoujia): its application-level set-up, login, pay and switch. */
public class WandouChannelTest extends StoreChannelTestBase {

	@Before
	public void selectWandou() throws Exception {
		selectChannel(2, "COMMONSDK_KEY_ID", "100000002,wdj_secret");
		WandouGamesApi.account = new WandouPlayer("wdj_" + unique, "wdj_player" + unique);
		WandouGamesApi.loginType = LoginFinishType.LOGIN;
		WandouGamesApi.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFailsWithout("COMMONSDK_KEY_ID", "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersLua() throws Exception {
		startGame();
		String uid = "wdj_" + unique;
		assertEquals("wdj_player" + unique, loginAs(uid).getString("userName"));
		assertEquals("wandou", server("login", "uid", uid, 1).get(0).get("channel"));
		roleAndStatusReachTheServer(uid, "wandou");
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> WandouGamesApi.setPaid(true));
	}

	@Test
	public void cancelFailureAndSwitch() throws Exception {
		startGame();
		WandouGamesApi.loginType = LoginFinishType.CANCEL;
		loginAnswers("2");
		WandouGamesApi.loginType = LoginFinishType.LOGIN;
		WandouGamesApi.account = null;
		loginAnswers("-1");
		WandouGamesApi.account = new WandouPlayer("wdj_next" + unique, "next");
		switchAccount("wdj_next" + unique);
	}
}
