package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.coolcloud.uac.android.api.Coolcloud;
import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Test;

/** The common SDK with channel 38 (Coolpad): the server exchanges the authorization code for the open id. */
public class CoolpadChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 38;
	}

	protected String code() {
		return "coolpad";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_KEY_ID_MI", "3800,coolpad_key");
		setMetaData("COMMONSDK_CHARGE_KEY_ID", "3801,coolpad_pay_key");
		Coolcloud.cancel = false;
		Coolcloud.authCode = "code" + user;
	}

	protected void setPaid(boolean paid) {
		SDKApi.setPaid(paid);
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		assertInitFails("COMMONSDK_KEY_ID_MI", "初始化失败，参数获取失败");
	}

	@Test
	public void loginExchangesTheCodeAndCancelAnswersTheLoginCallback() throws Exception {
		startGame();
		assertEquals("0", login().getString("statusCode"));
		assertEquals("3800", server("open_id", "auth_code", "code" + user, 1).get(0).get("app_id"));
		Coolcloud.cancel = true;
		assertEquals("-1", login().getString("statusCode"));
	}
}
