package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.fh.gameplus.FHSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Channel 45 (Doudou). */
public class ChannelDoudouTest extends ChannelTestBase {
	private String uid;

	@Before
	public void selectDoudou() throws Exception {
		selectChannel(45);
		setMetaData("COMMONSDK_APPID", "4567");
		uid = "dd" + nextId();
		FHSDK.userId = uid;
		FHSDK.loginCode = FHSDK.OK;
		FHSDK.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid, result.getString("userId"));
		assertEquals("doudou", server("login", "uid", uid).get("channel"));
		createRoleAndReportStatus("r" + uid);
		assertEquals(uid, server("extend_data", "role_id", "r" + uid).get("uid"));
		assertEquals("3", server("status", "uid", uid).get("status"));
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid).get("amount"));
		FHSDK.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void failureCancelAndSwitchAnswerLua() throws Exception {
		startGame();
		FHSDK.loginCode = FHSDK.LOGIN_FAIL;
		assertEquals("-1", login().getString("statusCode"));
		FHSDK.loginCode = FHSDK.LOGIN_CANCEL;
		assertEquals("2", login().getString("statusCode"));
		FHSDK.loginCode = FHSDK.OK;
		login();
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		assertEquals(uid, lua("9 ").getString("userId"));
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		setMetaData("COMMONSDK_APPID", null);
		startGame();
		idle();
		assertEquals("初始化失败,参数为空", ShadowToast.getTextOfLatestToast());
	}
}
