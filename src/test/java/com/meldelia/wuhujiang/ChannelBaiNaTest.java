package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.baina.sdk.BNSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 36 (BaiNa). */
public class ChannelBaiNaTest extends ChannelTestBase {
	private String uid;

	@Before
	public void selectBaiNa() throws Exception {
		selectChannel(36);
		BNSDK.userId = (int) nextId();
		BNSDK.nick = "bn_player";
		BNSDK.setPaid(false);
		uid = "" + BNSDK.userId;
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid, result.getString("userId"));
		assertEquals("bn", server("login", "uid", uid).get("channel"));
		createRoleAndReportStatus("r" + uid);
		assertEquals(uid, server("extend_data", "role_id", "r" + uid).get("uid"));
		assertEquals("3", server("status", "uid", uid).get("status"));
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid).get("amount"));
		BNSDK.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void loginCancelAnswersLua() throws Exception {
		BNSDK.nick = null;
		startGame();
		assertEquals("-1", login().getString("statusCode"));
	}
}
