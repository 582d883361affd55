/*
 * Tests channel 15 with LenovoGameApi, where the login gives a token that the server checks
 * through verify_login. The setup sets the app id and key as meta data and resets the fail flag,
 * the token and the paid flag. The tests cover login and pay, role data, and an empty token or a
 * failing SDK each answering -1. A last test removes the app key, so a paid answer's sign cannot
 * be checked.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 15 (Lenovo): the server exchanges the login token for the user id. */
public class CommonSdkLenovoTest extends ChannelTestBase {

	@Before
	public void selectLenovo() throws Exception {
		selectChannel(15, "COMMONSDK_APPID_LENOVO", "1500", "COMMONSDK_APPKEY", "lenovo_key");
		LenovoGameApi.fail = false;
		LenovoGameApi.token = "token" + uid;
		LenovoGameApi.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(15, "lenovo", () -> LenovoGameApi.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("lenovo");
	}

	@Test
	public void loginIsVerifiedAndReportedAndFailuresAnswerLua() throws Exception {
		startGame();
		// The user id is read from the login answer, because the server's login record is checked
		// against that id rather than against uid.
		String userId = login().getString("userId");
		server("verify_login", "token", "token" + uid);
		server("login", "uid", userId);
		LenovoGameApi.token = "";
		login("-1");
		LenovoGameApi.fail = true;
		login("-1");
	}

	@Test
	public void aPaidAnswerWhoseSignDoesNotCheckIsNotReportedPaid() throws Exception {
		setMetaData("COMMONSDK_APPKEY", null);
		startGame();
		login("0");
		// Without COMMONSDK_APPKEY the sign on a paid answer cannot be checked, so setting the
		// paid flag still gives -2.
		LenovoGameApi.setPaid(true);
		assertEquals("-2", pay("600").getString("statusCode"));
	}
}
