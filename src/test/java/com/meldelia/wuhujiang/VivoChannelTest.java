package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.bbkmobile.iqoo.payment.PaymentActivity;
import com.vivo.account.base.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The common SDK with channel 22 (vivo): login and pay run through VivoActivty and the vivo screens. */
public class VivoChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 22;
	}

	protected String code() {
		return "vivo";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_CPID", "vivo_cp");
		LoginActivity.cancel = false;
		LoginActivity.openid = user;
	}

	protected void setPaid(boolean paid) {
		PaymentActivity.setPaid(paid);
	}

	@Override
	protected void answerLogin() throws Exception {
		launchForResult(launch());
	}

	@Override
	protected void answerPay() throws Exception {
		answerLogin();
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		assertInitFails("COMMONSDK_CPID", "参数为空");
	}

	@Test
	public void loginReportsTheUserAndCancelAnswersLua() throws Exception {
		startGame();
		assertEquals(user, login().getString("userId"));
		server("login", "uid", user, 1);
		LoginActivity.cancel = true;
		assertEquals("-1", login().getString("statusCode"));
	}

	@Test
	public void switchAccountAnswersTheSwitchCallback() throws Exception {
		startGame();
		SDKInterface.setSwitchAccountCallback(9);
		SDKInterface.switchAccount();
		answerLogin();
		JSONObject result = lua("9 ");
		assertEquals("0", result.getString("statusCode"));
		assertEquals(user, result.getString("userId"));
	}
}
