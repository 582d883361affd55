package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.baina.sdk.BNSDK;

import org.junit.Before;
import org.junit.Test;

/** Channel 36 (BaiNa). */
public class ChannelBaiNaTest extends SdkChannelTestBase {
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
		loginAs(uid);
		assertEquals("bn", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer(uid);
		payAnswersUnpaidThenPaid(uid, () -> BNSDK.setPaid(true));
	}

	@Test
	public void loginCancelAnswersLua() throws Exception {
		BNSDK.nick = null;
		startGame();
		assertEquals("-1", login().getString("statusCode"));
	}
}
