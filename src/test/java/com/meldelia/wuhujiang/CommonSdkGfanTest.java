/*
 * Checks channel 43 through the Gfan account, pay and statistics classes, whose static fields the
 * setup resets before each test. One test logs in and checks the user name, the server's channel,
 * role data and pay. The other logs in with no account, then restores it for a switch and shows
 * the float view.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.statitistics.GfanPayAgent;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 43 (Gfan). */
public class CommonSdkGfanTest extends ChannelTestBase {
	@Before
	public void selectGfan() throws Exception {
		selectChannel(43);
		// The uid string must parse as a long here, because Gfan's User takes a numeric id.
		GfanUCenter.account = new User(Long.parseLong(uid), "gfan_player");
		GfanPay.setPaid(false);
		GfanPayAgent.resumed = false;
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		JSONObject result = loginAs(uid);
		assertEquals("gfan_player", result.getString("userName"));
		assertEquals("gfan", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("gfan", uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> GfanPay.setPaid(true));
	}

	@Test
	public void failureSwitchAndFloatView() throws Exception {
		// The account is kept aside so that the same one can be restored for the switch after the
		// failed login.
		User account = GfanUCenter.account;
		GfanUCenter.account = null;
		startGame();
		login("-1");
		GfanUCenter.account = account;
		switchTo(uid);
		SDKInterface.showChannelCenterSprite(0);
		idle();
		// The float view is checked through GfanPayAgent.resumed, which the setup clears.
		assertTrue(GfanPayAgent.resumed);
	}
}
