/*
 * Tests channel 25 of the common SDK against the UmiPaySDKManager stub. Its static fields both
 * script the SDK's answers (uid, loginCode) and record what the game asked of it (tradeno,
 * accountManageShown). The @Before method resets those statics before every test. Each test then
 * starts the game and drives SDKInterface the way Lua does. It checks Lua's answer, the requests
 * the server recorded, or the views in the window.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import net.umipay.android.UmiPaySDKManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The common SDK with channel 25 (Youmi, the Umi pay SDK). */
public class CommonSdkUmiTest extends ChannelTestBase {

	@Before
	public void selectUmi() throws Exception {
		selectChannel(25, "COMMONSDK_KEY_ID_MI", "umi-app,umi-secret");
		UmiPaySDKManager.uid = uid;
		UmiPaySDKManager.loginCode = 0;
		UmiPaySDKManager.tradeno = null;
		UmiPaySDKManager.accountManageShown = false;
	}

	@Test
	public void initFailsWithoutTheKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID_MI", null, "缺少参数，初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayOpensTheOrder() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("umi", server("login", "uid", uid).get("channel"));
		startPay("600");
		assertEquals("umi", server("create_order", "uid", uid).get("channel"));
		// Pay runs after the order is created, so the test polls until the stub records a trade
		// number instead of asserting at once.
		await("opened the pay view", () -> UmiPaySDKManager.tradeno != null);
	}

	@Test
	public void loginFailureAnswersLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		// A non-zero loginCode makes the stub report a failed login, and the string given to login
		// is the status this test looks for. Restoring 0 lets switchTo log in again.
		UmiPaySDKManager.loginCode = 1;
		login("-3");
		UmiPaySDKManager.loginCode = 0;
		switchTo(uid);
	}

	@Test
	public void floatIconAfterLoginAndAccountCentre() throws Exception {
		startGame();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int views = decor.getChildCount();
		SDKInterface.showChannelCenterSprite(5);
		idle();
		// Before any login, the float icon is refused with a toast saying 请先登录 (please log in
		// first).
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		login("0");
		SDKInterface.showChannelCenterSprite(5);
		idle();
		// The child count taken before the first call shows that the refused call added nothing
		// and the second call added exactly one ImageView, at index views.
		assertEquals(views + 1, decor.getChildCount());
		assertTrue(decor.getChildAt(views) instanceof ImageView);
		SDKInterface.gotoSDKAccountCenter();
		idle();
		assertTrue(UmiPaySDKManager.accountManageShown);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("umi");
	}
}
