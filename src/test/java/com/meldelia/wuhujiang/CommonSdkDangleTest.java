/*
 * Tests channel 6 (Dangle) through the Downjoy dialogs. Login reports the user under the code
 * "dangle", role data and status reach the server, and pay answers -2 until setPaid runs. A cancel
 * error answers -1, and init fails without the key value.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 6 (Dangle): login, pay and switch through the Downjoy dialogs. */
public class CommonSdkDangleTest extends ChannelTestBase {

	@Before
	public void selectDangle() throws Exception {
		// The key value has four comma-separated parts.
		selectChannel(6, "COMMONSDK_DANGLE_KEY_ID", "1001,dj_key,2002,1");
		// The account is uid, the player name and a token built from uid.
		Downjoy.account = new String[] { uid, "dj_player", "dj_token_" + uid };
		Downjoy.loginError = null;
		Downjoy.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFails("COMMONSDK_DANGLE_KEY_ID", null, "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("dangle", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("dangle", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> Downjoy.setPaid(true));
	}

	@Test
	public void loginErrorAndSwitch() throws Exception {
		startGame();
		Downjoy.loginError = new DownjoyError(DownjoyError.CANCEL, "取消登录");
		login("-1");
		// Clearing the error lets the switch succeed as uid.
		Downjoy.loginError = null;
		switchTo(uid);
	}
}
