/*
 * Tests channel 38 (Coolpad). The login hands an authorization code to the server, which receives
 * it as an open_id request. Pay, role data and status use the code "coolpad", and init fails
 * without the login keys. A cancelled login answers -1.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.coolcloud.uac.android.api.Coolcloud;
import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 38 (Coolpad): the server exchanges the authorization code for the open id. */
public class CommonSdkCoolpadTest extends ChannelTestBase {

	@Before
	public void selectCoolpad() throws Exception {
		// Login and charge each have their own pair of an id and a key.
		selectChannel(38, "COMMONSDK_KEY_ID_MI", "3800,coolpad_key", "COMMONSDK_CHARGE_KEY_ID", "3801,coolpad_pay_key");
		Coolcloud.cancel = false;
		// The code includes uid, so the open_id request of this test can be told apart from others
		// in the same run.
		Coolcloud.authCode = "code" + uid;
		SDKApi.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(38, "coolpad", () -> SDKApi.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("coolpad");
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID_MI", null, "初始化失败，参数获取失败");
	}

	@Test
	public void loginExchangesTheCodeAndCancelAnswersTheLoginCallback() throws Exception {
		startGame();
		login("0");
		// The app id 3800 is the first part of COMMONSDK_KEY_ID_MI, sent together with the code.
		assertEquals("3800", server("open_id", "auth_code", "code" + uid).get("app_id"));
		Coolcloud.cancel = true;
		// Setting cancel after a good login shows that a later cancelled login still answers -1.
		login("-1");
	}
}
