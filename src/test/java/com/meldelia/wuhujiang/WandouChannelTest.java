package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Channel 2 (Wandoujia): its application-level set-up, login, pay and switch. */
public class WandouChannelTest extends StoreChannelTestBase {

	@Before
	public void selectWandou() throws Exception {
		selectChannel(2, "COMMONSDK_KEY_ID", "100000002,wdj_secret");
		WandouGamesApi.account = new WandouPlayer("wdj_" + unique, "wdj_player" + unique);
		WandouGamesApi.loginType = LoginFinishType.LOGIN;
		WandouGamesApi.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		setMetaData("COMMONSDK_KEY_ID", null);
		startGame();
		idle();
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReportsTheUserAndPayAnswersLua() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		String uid = "wdj_" + unique;
		assertEquals(uid, result.getString("userId"));
		assertEquals("wdj_player" + unique, result.getString("userName"));
		assertEquals("wandou", server("login", "uid", uid, 1).get(0).get("channel"));
		roleAndStatusReachTheServer(uid, "wandou");
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid, 1).get(0).get("amount"));
		WandouGamesApi.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void cancelFailureAndSwitch() throws Exception {
		startGame();
		WandouGamesApi.loginType = LoginFinishType.CANCEL;
		assertEquals("2", login().getString("statusCode"));
		WandouGamesApi.loginType = LoginFinishType.LOGIN;
		WandouGamesApi.account = null;
		assertEquals("-1", login().getString("statusCode"));
		WandouGamesApi.account = new WandouPlayer("wdj_next" + unique, "next");
		JSONObject result = switchAccount();
		assertEquals("0", result.getString("statusCode"));
		assertEquals("wdj_next" + unique, result.getString("userId"));
	}
}
