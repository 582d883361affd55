/*
 * Tests channel 30 with TMGameSDK, whose login name and key the server checks through verify_login
 * together with the cp id and app id from the meta data. The tests cover init without the cp id
 * and a verified login with pay. They also cover a failed SDK login, and an empty key or a null
 * verify reply each answering -1. A last test makes a switch followed by role data.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.tmgame.TMGameSDK;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import sdkserver.SdkServer;

/** The common SDK with channel 30 (TianWan). */
public class CommonSdkTianWanTest extends ChannelTestBase {

	@Before
	public void selectTianWan() throws Exception {
		selectChannel(30, "COMMONSDK_APPID", "3003", "COMMONSDK_CPID", "77");
		TMGameSDK.loginName = uid;
		TMGameSDK.loginKey = "key" + uid;
		TMGameSDK.loginCode = TMGameSDK.SUCCESS;
		TMGameSDK.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheCpId() throws Exception {
		initFails("COMMONSDK_CPID", null, "初始化失败,cpid为空");
	}

	@Test
	public void loginIsVerifiedByTheServerAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		loginAs(uid);
		Map<String, String> verify = server("verify_login", "login_name", uid);
		assertEquals("key" + uid, verify.get("login_key"));
		// The cp id 77 and the app id 3003 come from the meta data in the setup, so a change there
		// needs the same change here.
		assertEquals("77", verify.get("cp_id"));
		assertEquals("3003", verify.get("app_id"));
		assertEquals("tianwan", server("login", "uid", uid).get("channel"));
		assertEquals("tianwan", payAnswersUnpaidUnlessPaid(uid, "-2", () -> TMGameSDK.setPaid(true)).get("channel"));
	}

	@Test
	public void loginFailureAndARefusedOrFailedVerificationAnswerLua() throws Exception {
		startGame();
		TMGameSDK.loginCode = TMGameSDK.FAIL;
		login("-1");
		TMGameSDK.loginCode = TMGameSDK.SUCCESS;
		TMGameSDK.loginKey = "";
		login("-1");
		// Even an empty key reaches verify_login, as this call shows.
		server("verify_login", "login_name", uid);
		TMGameSDK.loginKey = "key" + uid;
		// The key is restored first, so only the null reply causes this -1.
		SdkServer.setReply("verify_login", null);
		login("-1");
	}

	@Test
	public void switchLogsInAgainAndRoleDataAndStatusReachTheServer() throws Exception {
		startGame();
		// Logging in first makes the switch replace a session that is already open.
		login("0");
		switchTo(uid);
		roleDataAndStatusReachTheServer("tianwan", uid);
	}
}
