package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.junit.Test;

/** The common SDK with channel 15 (Lenovo): the server exchanges the login token for the user id. */
public class LenovoChannelTest extends PhoneChannelTestBase {
	protected int id() {
		return 15;
	}

	protected String code() {
		return "lenovo";
	}

	protected void selectChannel() throws Exception {
		setMetaData("COMMONSDK_APPID_LENOVO", "1500");
		setMetaData("COMMONSDK_APPKEY", "lenovo_key");
		LenovoGameApi.fail = false;
		LenovoGameApi.token = "token" + user;
	}

	protected void setPaid(boolean paid) {
		LenovoGameApi.setPaid(paid);
	}

	@Test
	public void loginIsVerifiedAndReportedAndFailuresAnswerLua() throws Exception {
		startGame();
		String uid = login().getString("userId");
		server("verify_login", "token", "token" + user, 1);
		server("login", "uid", uid, 1);
		LenovoGameApi.token = "";
		assertEquals("-1", login().getString("statusCode"));
		LenovoGameApi.fail = true;
		assertEquals("-1", login().getString("statusCode"));
	}
}
