/*
 * Tests channel 23 with the NiuxMobileGame stub. Its static loginCode and account script login,
 * and its lastCharge string records the charge the game opened, because the charge centre sends no
 * result back. Pay is therefore checked by polling lastCharge instead of reading a Lua answer.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import com.xunlei.niux.mobilegame.sdk.platform.NiuxMobileGame;
import com.xunlei.niux.mobilegame.sdk.vo.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Channel 23 (Xunlei): its charge centre answers the game nothing. */
public class CommonSdkXunleiTest extends ChannelTestBase {
	@Before
	public void selectXunlei() throws Exception {
		selectChannel(23, "COMMONSDK_XUNLEI_KEY", "3001,xl_server_key,xl_key");
		NiuxMobileGame.loginCode = NiuxMobileGame.LOGIN_SUCCESS;
		NiuxMobileGame.account = new User(uid, "player" + uid);
	}

	@Test
	public void initFailsWithAnIncompleteKey() throws Exception {
		// An empty middle part in the three-part key is enough to fail initialisation.
		initFails("COMMONSDK_XUNLEI_KEY", "3001,,xl_key", "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndPayOpensTheChargeCentre() throws Exception {
		startGame();
		assertEquals("player" + uid, login().getString("userName"));
		assertEquals("0", server("login", "uid", uid).get("channel"));
		// Pay is called directly with a JSON order and callback 8, so the server id and
		// callBackInfo can be chosen.
		SDKInterface.gotoSDKPay("{\"amount\":\"600\",\"serverId\":\"1\",\"roleId\":\"r" + uid + "\",\"callBackInfo\":\"cb\"}", 8);
		assertEquals("xunlei", server("create_order", "uid", uid).get("channel"));
		// The charge string lists role id, server id, amount and callback info, and 600 arrives as
		// 6. The loop idles every 20 ms, for up to 10 seconds, until that string appears.
		for (long end = System.currentTimeMillis() + 10000; !("r" + uid + " 1 6 cb").equals(NiuxMobileGame.lastCharge)
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
		}
		assertEquals("r" + uid + " 1 6 cb", NiuxMobileGame.lastCharge);
		// An order of 50 still reaches the server as a second create_order. Instead of a charge,
		// the player sees the toast 金额不能为0 (amount cannot be 0); given that 600 arrives as 6, 50
		// is below one whole unit. The sleep and idle give that toast time to post.
		SDKInterface.gotoSDKPay("{\"amount\":\"50\",\"roleId\":\"r" + uid + "\"}", 8);
		server("create_order", "uid", uid, 2);
		Thread.sleep(200);
		idle();
		assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginFailureAndSwitchAccount() throws Exception {
		startGame();
		NiuxMobileGame.loginCode = NiuxMobileGame.LOGIN_FAIL;
		login("-1");
		NiuxMobileGame.loginCode = NiuxMobileGame.LOGIN_SUCCESS;
		switchTo(uid);
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("xunlei");
	}
}
