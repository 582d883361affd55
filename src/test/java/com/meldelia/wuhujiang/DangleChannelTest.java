package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
		setMetaData("COMMONSDK_DANGLE_KEY_ID", null);
		startGame();
		idle();
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReportsTheUserAndPayAnswersLua() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		String uid = "dj_" + unique;
		assertEquals(uid, result.getString("userId"));
		assertEquals("dangle", server("login", "uid", uid, 1).get(0).get("channel"));
		roleAndStatusReachTheServer(uid, "dangle");
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid, 1).get(0).get("amount"));
		Downjoy.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void loginErrorAndSwitch() throws Exception {
		startGame();
		Downjoy.loginError = new DownjoyError(DownjoyError.CANCEL, "取消登录");
		assertEquals("-1", login().getString("statusCode"));
		Downjoy.loginError = null;
		JSONObject result = switchAccount();
		assertEquals("0", result.getString("statusCode"));
		assertEquals("dj_" + unique, result.getString("userId"));
	}
}
