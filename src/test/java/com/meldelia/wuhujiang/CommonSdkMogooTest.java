/*
 * Tests channel 21 with MGBaseAbstract and the two keys in COMMONSDK_KEY_ID. Here an unpaid order
 * shows an alert dialog, so the pay test checks dialogs and toasts through Robolectric shadows.
 * Other tests cover init and login without the keys, a login cancel answering 2 followed by a
 * switch, and role data.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mogoo.appserver.MGBaseAbstract;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The common SDK with channel 21 (Mogoo). */
public class CommonSdkMogooTest extends ChannelTestBase {

	@Before
	public void selectMogoo() throws Exception {
		selectChannel(21, "COMMONSDK_KEY_ID", "mogoo-app,mogoo-key");
		MGBaseAbstract.mid = uid;
		MGBaseAbstract.loginAnswer = MGBaseAbstract.LOGIN_OK;
		MGBaseAbstract.setPaid(false);
	}

	@Test
	public void initAndLoginFailWithoutTheKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID", null, "初始化失败");
		// A login is still tried after the failed init, and it ends in a toast.
		SDKInterface.gotoSDKLogIn(5);
		idle();
		assertEquals("参数配置错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReportsTheUserAndPayAlertsUnlessPaid() throws Exception {
		startGame();
		idle();
		// No toast after the start shows that init with the keys raised no error.
		assertNull(ShadowToast.getTextOfLatestToast());
		loginAs(uid);
		assertEquals("mogoo", server("login", "uid", uid).get("channel"));
		startPay("600");
		assertEquals("mogoo", server("create_order", "uid", uid).get("channel"));
		await("alerted the unpaid order", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		MGBaseAbstract.setPaid(true);
		// The reset clears the earlier alert, so the null check below sees only what the second
		// order does.
		ShadowAlertDialog.reset();
		startPay("600");
		server("create_order", "uid", uid, 2);
		// The sleep gives a late alert time to appear, so a null dialog after it means the paid
		// order raised none.
		Thread.sleep(300);
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loginCancelAnswersLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		MGBaseAbstract.loginAnswer = MGBaseAbstract.LOGIN_CANCEL;
		login("2");
		MGBaseAbstract.loginAnswer = MGBaseAbstract.LOGIN_OK;
		switchTo(uid);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("mogoo");
	}
}
