package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.guangsu.platform.GSPlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The common SDK with channel 27 (GS). */
public class CommonSdkGsTest extends ChannelTestBase {

	@Before
	public void selectGs() throws Exception {
		selectChannel(27);
		setMetaData("COMMONSDK_APPID", "gs-app");
		GSPlatform.uid = uid;
		GSPlatform.loginCode = 1;
		GSPlatform.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		setMetaData("COMMONSDK_APPID", null);
		startGame();
		idle();
		assertEquals("缺少参数，初始化失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject user = login("0");
		assertEquals(uid, user.getString("userId"));
		assertEquals("gs_player", user.getString("userName"));
		assertEquals("gs", server("login", "uid", uid, 1).get(0).get("channel"));
		assertEquals("-2", payResult("600"));
		assertEquals("gs", server("create_order", "uid", uid, 1).get(0).get("channel"));
		GSPlatform.setPaid(true);
		assertEquals("0", payResult("600"));
	}

	@Test
	public void loginFailureAndCancelAnswerLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		GSPlatform.loginCode = 0;
		login("-1");
		GSPlatform.loginCode = 2;
		login("-1");
		GSPlatform.loginCode = 1;
		assertEquals(uid, switchAccount().getString("userId"));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		startGame();
		login("0");
		roleDataAndStatusReachTheServer("gs");
	}
}
