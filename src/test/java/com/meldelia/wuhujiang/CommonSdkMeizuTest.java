/*
 * Tests channel 32 with MzGameCenterPlatform, whose account holds a uid, a name and a session. The
 * server checks each login by that session through verify_login, and it signs every order through
 * order_sign before pay goes on. The tests cover login and pay, role data, a cancel, and a login
 * with an empty session or with a null verify reply. They also cover order_sign replies that are
 * an error code or not JSON.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import org.junit.Before;
import org.junit.Test;

import sdkserver.SdkServer;

/** The common SDK with channel 32 (Meizu): the server verifies the login and signs the order. */
public class CommonSdkMeizuTest extends ChannelTestBase {

	@Before
	public void selectMeizu() throws Exception {
		selectChannel(32, "COMMONSDK_APPID", "3200", "COMMONSDK_APPKEY", "mz_key");
		MzGameCenterPlatform.loginCode = MzGameCenterPlatform.CODE_SUCCESS;
		MzGameCenterPlatform.account = new MzAccountInfo(uid, "mz_player", "session" + uid);
		MzGameCenterPlatform.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(32, "mz", () -> MzGameCenterPlatform.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("mz");
	}

	@Test
	public void loginIsVerifiedAndReportedAndCancelAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("session" + uid, server("verify_login", "uid", uid).get("session"));
		server("login", "uid", uid);
		MzGameCenterPlatform.loginCode = MzGameCenterPlatform.CODE_CANCEL;
		login("-1");
	}

	@Test
	public void aLoginTheServerRefusesOrCannotVerifyAnswersLua() throws Exception {
		// An empty session is still sent to verify_login, as the server call below shows, and the
		// login answers -1.
		MzGameCenterPlatform.account = new MzAccountInfo(uid, "mz_player", "");
		startGame();
		login("-1");
		server("verify_login", "uid", uid);
		MzGameCenterPlatform.account = new MzAccountInfo(uid, "mz_player", "session" + uid);
		// With the verify_login reply set to null, even a login with a good session answers -1.
		SdkServer.setReply("verify_login", null);
		login("-1");
	}

	@Test
	public void payStartsOnlyWithTheServersSign() throws Exception {
		startGame();
		loginAs(uid);
		MzGameCenterPlatform.setPaid(true);
		// With a normal order_sign reply and the paid flag set, pay answers 0. This proves the
		// sign path works before the bad replies below.
		assertEquals("0", pay("600").getString("statusCode"));
		// A JSON reply with code 500 and a reply that is not JSON each stop the pay with -2.
		SdkServer.setReply("order_sign", "{\"code\":500}");
		assertEquals("-2", pay("600").getString("statusCode"));
		SdkServer.setReply("order_sign", "<html>");
		assertEquals("-2", pay("600").getString("statusCode"));
	}
}
