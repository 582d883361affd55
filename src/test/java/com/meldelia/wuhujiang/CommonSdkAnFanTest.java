/*
 * Tests channel 5 (AnFan). Login reports the user to the server, and a pay creates a server order
 * and opens the channel's pay page with the amount. A switch logs in as another user, and
 * showChannelCenterSprite shows the float window.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anfeng.pay.AnFanPayMainFx;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 5 (AnFan). */
public class CommonSdkAnFanTest extends ChannelTestBase {

	@Before
	public void selectAnFan() throws Exception {
		selectChannel(5, "COMMONSDK_APPKEY", "anfan-private-key");
		// Static fields outlive a test, so the user and the order are reset before each one.
		AnFanPayMainFx.userId = uid;
		AnFanPayMainFx.orderId = null;
	}

	@Test
	public void loginReportsTheUserAndPayOpensTheOrder() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("anfan", server("login", "uid", uid).get("channel"));
		startPay("600");
		Map<String, String> order = server("create_order", "uid", uid);
		assertEquals("anfan", order.get("channel"));
		// A non-null orderId shows that the pay page was opened.
		await("opened the pay page", () -> AnFanPayMainFx.orderId != null);
		// The 600 given to startPay arrives as "6.00", a hundredth of the amount with two
		// decimals.
		assertEquals("6.00", AnFanPayMainFx.money);
	}

	@Test
	public void switchAccountLogsInAgain() throws Exception {
		startGame();
		login("0");
		// The id is changed before the switch, so the switch must report the new account, not the
		// first one.
		AnFanPayMainFx.userId = uid + "b";
		assertEquals(uid + "b", switchAccount().getString("userId"));
	}

	@Test
	public void roleDataStatusAndFloatWindowReachTheChannel() throws Exception {
		startGame();
		login("0");
		roleDataAndStatusReachTheServer("anfan", uid);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(AnFanPayMainFx.windowShown);
	}
}
