package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.pada.gamesdk.PadaSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Channel 39 (Pada): the role token is checked at its auth address (a platform_api address, so COMMONSDK_SERVER_URL points it at the stand-in). */
public class ChannelPadaTest extends SdkChannelTestBase {
	private String uid;

	@Before
	public void selectPada() throws Exception {
		selectChannel(39);
		setMetaData("COMMONSDK_KEY_ID", "1234,pada_key");
		uid = "pada" + nextId();
		PadaSDKManager.roleId = uid;
		PadaSDKManager.roleToken = "token" + uid;
		PadaSDKManager.loginError = 0;
		PadaSDKManager.setPaid(false);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("1234", server("auth_code", "roleToken", "token" + uid).get("appId"));
		assertEquals("pada", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer(uid);
		payAnswersUnpaidThenPaid(uid, () -> PadaSDKManager.setPaid(true));
	}

	@Test
	public void cancelAndRefusedTokenAnswerLua() throws Exception {
		startGame();
		PadaSDKManager.loginError = PadaSDKManager.ERROR_CANCEL;
		assertEquals("-1", login().getString("statusCode"));
		PadaSDKManager.loginError = 0;
		PadaSDKManager.roleToken = "";
		assertEquals("-1", login().getString("statusCode"));
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		setMetaData("COMMONSDK_KEY_ID", null);
		startGame();
		idle();
		assertEquals("初始化失败,CommonSdkInitInfo为空", ShadowToast.getTextOfLatestToast());
	}
}
