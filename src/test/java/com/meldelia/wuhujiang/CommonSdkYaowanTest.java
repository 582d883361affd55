/*
 * Tests channel 29 through YWPlatform, whose static loginCode, accountUid and paid flag script the
 * SDK after @Before sets the app id and app key meta-data. The tests cover init failure without
 * the key, pay in both paid states, and a failed login followed by a switch.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.yw.platform.YWPlatform;

import org.junit.Before;
import org.junit.Test;

/** Channel 29 (Yaowan): its app key is kept Base64-encoded in the meta-data. */
public class CommonSdkYaowanTest extends ChannelTestBase {
	@Before
	public void selectYaowan() throws Exception {
		selectChannel(29, "COMMONSDK_APPID", "1029", "COMMONSDK_APPKEY", "eWKrx0UvS2ojuN==");
		YWPlatform.loginCode = YWPlatform.SUCCESS;
		YWPlatform.accountUid = uid;
		YWPlatform.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheAppKey() throws Exception {
		initFails("COMMONSDK_APPKEY", null, "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("yaowan", server("login", "uid", uid).get("channel"));
		// Both 600 and 50 answer -2 while unpaid, so a small amount is not refused here. After
		// setPaid(true) the third order answers 0, and its record is checked as index 2 of the
		// three.
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("-2", pay("50").getString("statusCode"));
		YWPlatform.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		assertEquals("yaowan", server("create_order", "uid", uid, 3).get(2).get("channel"));
	}

	@Test
	public void loginFailureAndSwitchAccount() throws Exception {
		startGame();
		YWPlatform.loginCode = YWPlatform.LOGIN_FAIL;
		login("-1");
		YWPlatform.loginCode = YWPlatform.SUCCESS;
		switchTo(uid);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("yaowan");
	}
}
