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
		selectChannel(18);
		setMetaData("COMMONSDK_SYZJ_ID", "101,202,303,1");
		setMetaData("COMMONSDK_APPKEY", "syzj-secret");
		PaySdk.mid = Long.parseLong(uid);
		PaySdk.loginFails = false;
		PaySdk.setPaid(false);
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject user = login("0");
		assertEquals(uid, user.getString("userId"));
		assertEquals("syzj_player", user.getString("userName"));
		assertEquals("syzj", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals("-2", payResult("600"));
		assertEquals("syzj", server("create_order", "uid", uid, 1).get(0).get("channel"));
		PaySdk.setPaid(true);
		assertEquals("0", payResult("600"));
	}

	@Test
	public void loginFailureAnswersLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		PaySdk.loginFails = true;
		login("-1");
		PaySdk.loginFails = false;
		assertEquals(uid, switchAccount().getString("userId"));
		server("login", "uid", uid, 1);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		startGame();
		login("0");
		roleDataAndStatusReachTheServer("syzj");
	}
}
