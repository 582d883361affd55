/*
 * Tests channel 18 with PaySdk, whose numeric member id, login failure flag and paid flag the
 * setup resets. The meta data gives four comma-separated ids plus an app key. The tests cover
 * login with the user name and the server record, pay orders marked syzj, a failed login answering
 * -1 before a switch, and role data.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.sjwyx.app.paysdk.util.PaySdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 18 (Syzj). */
public class CommonSdkSyzjTest extends ChannelTestBase {

	@Before
	public void selectSyzj() throws Exception {
		selectChannel(18, "COMMONSDK_SYZJ_ID", "101,202,303,1", "COMMONSDK_APPKEY", "syzj-secret");
		// The uid must parse as a long, because PaySdk keeps a numeric member id.
		PaySdk.mid = Long.parseLong(uid);
		PaySdk.loginFails = false;
		PaySdk.setPaid(false);
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject user = loginAs(uid);
		assertEquals("syzj_player", user.getString("userName"));
		assertEquals("syzj", server("login", "uid", uid).get("channel"));
		assertEquals("syzj", payAnswersUnpaidUnlessPaid(uid, "-2", () -> PaySdk.setPaid(true)).get("channel"));
	}

	@Test
	public void loginFailureAnswersLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		PaySdk.loginFails = true;
		login("-1");
		PaySdk.loginFails = false;
		switchTo(uid);
		// The switch must also leave a fresh login record on the server.
		server("login", "uid", uid);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("syzj");
	}
}
