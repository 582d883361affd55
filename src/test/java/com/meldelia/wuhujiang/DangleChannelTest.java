package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;

import org.junit.Before;
import org.junit.Test;

/** Channel 6 (Dangle): login, pay and switch through the Downjoy dialogs. */
public class DangleChannelTest extends StoreChannelTestBase {

	@Before
	public void selectDangle() throws Exception {
		selectChannel(6, "COMMONSDK_DANGLE_KEY_ID", "1001,dj_key,2002,1");
		Downjoy.account = new String[] { "dj_" + unique, "dj_player", "dj_token_" + unique };
		Downjoy.loginError = null;
		Downjoy.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFailsWithout("COMMONSDK_DANGLE_KEY_ID", "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersLua() throws Exception {
		startGame();
		String uid = "dj_" + unique;
		loginAs(uid);
		assertEquals("dangle", server("login", "uid", uid, 1).get(0).get("channel"));
		roleAndStatusReachTheServer(uid, "dangle");
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> Downjoy.setPaid(true));
	}

	@Test
	public void loginErrorAndSwitch() throws Exception {
		startGame();
		Downjoy.loginError = new DownjoyError(DownjoyError.CANCEL, "取消登录");
		loginAnswers("-1");
		Downjoy.loginError = null;
		switchAccount("dj_" + unique);
	}
}
