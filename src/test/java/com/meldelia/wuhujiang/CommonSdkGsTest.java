/*
 * Runs the common SDK as channel 27 with GSPlatform, whose uid, login code and paid flag the setup
 * resets. The tests check that a missing app id fails init and that a login reports the user. They
 * check that the pay order reaches the server as channel gs, that codes 0 and 2 both answer -1
 * before a switch logs in again, and that role data reaches the server.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.guangsu.platform.GSPlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 27 (GS). */
public class CommonSdkGsTest extends ChannelTestBase {

	@Before
	public void selectGs() throws Exception {
		selectChannel(27, "COMMONSDK_APPID", "gs-app");
		GSPlatform.uid = uid;
		// Code 1 is the success case. The failure test sets 0 and then 2, and both answer -1.
		GSPlatform.loginCode = 1;
		GSPlatform.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		initFails("COMMONSDK_APPID", null, "缺少参数，初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject user = loginAs(uid);
		assertEquals("gs_player", user.getString("userName"));
		assertEquals("gs", server("login", "uid", uid).get("channel"));
		// The record that payAnswersUnpaidUnlessPaid returns carries the channel, so the pay order
		// is tied to gs as well.
		assertEquals("gs", payAnswersUnpaidUnlessPaid(uid, "-2", () -> GSPlatform.setPaid(true)).get("channel"));
	}

	@Test
	public void loginFailureAndCancelAnswerLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		GSPlatform.loginCode = 0;
		login("-1");
		GSPlatform.loginCode = 2;
		login("-1");
		GSPlatform.loginCode = 1;
		switchTo(uid);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("gs");
	}
}
