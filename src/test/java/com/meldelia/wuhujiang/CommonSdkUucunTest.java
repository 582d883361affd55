/*
 * Tests channel 34 with a SdkOpenApi account stub and an AppConnect pay stub that records its last
 * transaction id, because the pay result never comes back to Lua. @Before prefixes the uid with uu
 * before handing it to the stub. It also clears the recorded transaction and hides any float icon,
 * so each test observes only its own pay and icon.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.draritro.commonsdk.FloatIconUtil;

import com.blocks.thirdpay.AppConnect;
import com.uucun.android.passport.openApi.SdkOpenApi;
import com.uucun.android.passport.openApi.SdkUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 34 (Uucun): its pay SDK reports only to its own log, so pay is followed up to the SDK. */
public class CommonSdkUucunTest extends ChannelTestBase {
	@Before
	public void selectUucun() throws Exception {
		selectChannel(34, "COMMONSDK_UUCUN_KEY", "uu_app,uu_key");
		uid = "uu" + uid;
		SdkOpenApi.account = new SdkUserInfo(uid, "uu_player");
		// Clearing lastTransId lets the await below detect this test's payment rather than one
		// from an earlier test.
		AppConnect.lastTransId = null;
		// Hiding the icon first stops an icon left by an earlier test from being the last decor
		// child that floatIconShowsAfterLogin inspects.
		FloatIconUtil.hideFloatIcon(null);
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		JSONObject result = loginAs(uid);
		assertEquals("uu_player", result.getString("userName"));
		assertEquals("uucun", server("login", "uid", uid).get("channel"));
		roleDataAndStatusReachTheServer("uucun", uid);
		startPay("600");
		// The create_order record carries the amount exactly as Lua sent it, 600.
		assertEquals("600", server("create_order", "uid", uid).get("amount"));
		await("paid through the SDK", () -> AppConnect.lastTransId != null);
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_UUCUN_KEY", null, "参数为空");
	}

	@Test
	public void floatIconShowsAfterLogin() throws Exception {
		startGame();
		login();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		SDKInterface.showChannelCenterSprite(0);
		idle();
		// The newest decor child is taken to be the icon, and a non-null drawable shows that an
		// image was actually set on it.
		assertNotNull(((ImageView) decor.getChildAt(decor.getChildCount() - 1)).getDrawable());
	}
}
