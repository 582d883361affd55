package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Test;

/** The common SDK with channel 40 (Qixiazi, the iapppay account and pay SDK). */
public class QixiaziChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 40;
	}

	protected String code() {
		return "qixiazi";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_REAL_APPID", "4000");
		setMetaData("COMMONSDK_APPKEY", "qixiazi_key");
		SDKApi.loginStatus = SDKApi.LOGIN_SUCCESS;
		SDKApi.userId = Long.parseLong(user);
	}

	protected void setPaid(boolean paid) {
		SDKApi.setPaid(paid);
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		assertInitFails("COMMONSDK_REAL_APPID", "初始化失败,获取参数失败");
	}

	@Test
	public void loginAnswersTheUserAndCancelAnswersLua() throws Exception {
		startGame();
		assertEquals(user, login().getString("userId"));
		SDKApi.loginStatus = SDKApi.LOGIN_CANCEL;
		assertEquals("-1", login().getString("statusCode"));
	}
}
