/*
 * Tests channel 40 with the iapppay SDKApi, whose login status, numeric user id and paid flag the
 * setup resets, and with the real app id and key as meta data. The tests cover login and pay, role
 * data, init without the app id and a cancel answering -1. A last test removes the app key, so a
 * paid answer's sign cannot be checked and it still gives -2.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.iapppay.mpay.ifmgr.SDKApi;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 40 (Qixiazi, the iapppay account and pay SDK). */
public class CommonSdkQixiaziTest extends ChannelTestBase {

	@Before
	public void selectQixiazi() throws Exception {
		selectChannel(40, "COMMONSDK_REAL_APPID", "4000", "COMMONSDK_APPKEY", "qixiazi_key");
		SDKApi.loginStatus = SDKApi.LOGIN_SUCCESS;
		// The uid must parse as a long, because SDKApi keeps a numeric user id.
		SDKApi.userId = Long.parseLong(uid);
		SDKApi.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(40, "qixiazi", () -> SDKApi.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("qixiazi");
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_REAL_APPID", null, "初始化失败,获取参数失败");
	}

	@Test
	public void loginAnswersTheUserAndCancelAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		SDKApi.loginStatus = SDKApi.LOGIN_CANCEL;
		login("-1");
	}

	@Test
	public void aPaidAnswerWhoseSignDoesNotCheckIsNotReportedPaid() throws Exception {
		// Removing the app key before the start leaves no key to check a paid answer's sign.
		setMetaData("COMMONSDK_APPKEY", null);
		startGame();
		loginAs(uid);
		SDKApi.setPaid(true);
		assertEquals("-2", pay("600").getString("statusCode"));
	}
}
