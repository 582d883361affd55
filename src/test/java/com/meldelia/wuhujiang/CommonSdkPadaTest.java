/*
 * Tests channel 39 with PadaSDKManager, which gives a role id and a role token. The server's
 * auth_code call checks the token together with the app id from COMMONSDK_KEY_ID. The setup puts
 * "pada" in front of uid before copying it into the SDK. The tests cover the full flow with role
 * data and pay, a cancel, an empty token or an HTML auth reply each answering -1, and init without
 * the keys.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.pada.gamesdk.PadaSDKManager;

import org.junit.Before;
import org.junit.Test;

import sdkserver.SdkServer;

/** Channel 39 (Pada): the role token is checked at its auth address (a platform_api address, so COMMONSDK_SERVER_URL points it at the stand-in). */
public class CommonSdkPadaTest extends ChannelTestBase {
	@Before
	public void selectPada() throws Exception {
		selectChannel(39, "COMMONSDK_KEY_ID", "1234,pada_key");
		uid = "pada" + uid;
		PadaSDKManager.roleId = uid;
		PadaSDKManager.roleToken = "token" + uid;
		PadaSDKManager.loginError = 0;
		PadaSDKManager.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		// The app id is the first comma field of COMMONSDK_KEY_ID, 1234, and it travels with the
		// token.
		assertEquals("1234", server("auth_code", "roleToken", "token" + uid).get("appId"));
		assertEquals("pada", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("pada", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> PadaSDKManager.setPaid(true));
	}

	@Test
	public void cancelAndRefusedTokenAnswerLua() throws Exception {
		startGame();
		PadaSDKManager.loginError = PadaSDKManager.ERROR_CANCEL;
		login("-1");
		PadaSDKManager.loginError = 0;
		PadaSDKManager.roleToken = "";
		login("-1");
		PadaSDKManager.roleToken = "token" + uid;
		// The token is restored first, so only the HTML reply, and not an empty token, causes this
		// -1.
		SdkServer.setReply("auth_code", "<html>");
		login("-1");
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID", null, "初始化失败,CommonSdkInitInfo为空");
	}
}
