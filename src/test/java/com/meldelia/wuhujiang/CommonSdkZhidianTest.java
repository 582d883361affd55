/*
 * Tests channel 35. The login token from ZhiDianManager is checked by the server's verify_login
 * before the login is reported. Pay is followed through the stub's lastPay because the SDK answers
 * nothing. Login failures come from a null uid, an error reply and a non-JSON reply.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zhidian.gamesdk.manager.ZhiDianManager;

import org.junit.Before;
import org.junit.Test;

import sdkserver.SdkServer;

/** Channel 35 (Zhidian): login is verified by the server; its pay has no answer, so pay is followed up to the SDK. */
public class CommonSdkZhidianTest extends ChannelTestBase {
	@Before
	public void selectZhidian() throws Exception {
		selectChannel(35, "COMMONSDK_ZHIDIAN_KEY", "zd_app,zd_key");
		uid = "zd" + uid;
		ZhiDianManager.uid = uid;
		ZhiDianManager.lastPay = null;
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		// The token sent for verification is the uid the stub logged in with, and app_id is the
		// first part of the meta-data key.
		assertEquals("zd_app", server("verify_login", "token", uid).get("app_id"));
		assertEquals("y6", server("login", "uid", uid).get("channel"));
		// Login also sets up the SDK's float menu with six entries.
		assertEquals(6, ZhiDianManager.floatMenus.length);
		roleDataAndStatusReachTheServer("y6", uid);
		startPay("600");
		server("create_order", "uid", uid);
		await("paid through the SDK", () -> ZhiDianManager.lastPay != null);
		// The pay string starts with 6 for the 600 sent by Lua, and cpArea is set to 1.
		assertTrue(ZhiDianManager.lastPay, ZhiDianManager.lastPay.startsWith("6 "));
		assertEquals("1", ZhiDianManager.cpArea);
	}

	@Test
	public void loginFailureAnswersLua() throws Exception {
		ZhiDianManager.uid = null;
		startGame();
		login("-1");
		ZhiDianManager.uid = uid;
		SdkServer.setReply("verify_login", "{\"code\":\"0401\",\"msg\":\"token 无效\"}");
		login("-1");
		SdkServer.setReply("verify_login", "<html>");
		login("-1");
	}
}
