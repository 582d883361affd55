/*
 * Runs the common SDK as channel 8, with OpenHwID for accounts, MobileSecurePayHelper for pay and
 * BuoyOpenSDK for the floating buoy. The setup builds a fresh RSA key for each test and packs it
 * into the comma-separated COMMONSDK_HUAWEI_DATA together with an id, a cp id and a buoy key, so
 * pay requests can be signed. The tests cover login and pay, a pay result missing its returnCode,
 * role data, a missing data entry, the buoy and a login cancel, and a game box switch broadcast.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.android.huawei.pay.plugin.MobileSecurePayHelper;
import com.huawei.gamebox.buoy.sdk.impl.BuoyOpenSDK;
import com.huawei.hwid.openapi.OpenHwID;

import java.security.KeyPairGenerator;

import org.junit.Before;
import org.junit.Test;

/** The common SDK with channel 8 (Huawei). */
public class CommonSdkHuaweiTest extends ChannelTestBase {

	@Before
	public void selectHuawei() throws Exception {
		selectChannel(8, "COMMONSDK_APPID", "10086");
		// A 1024-bit key keeps key generation quick for each test. Only the private half goes into
		// the meta data, in its encoded form as Base64.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		String payKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
		// The entries are split by commas. The NO_WRAP Base64 key has no line breaks, and Base64
		// has no commas, so it fits as the third field.
		setMetaData("COMMONSDK_HUAWEI_DATA", "900086000000,cp_id," + payKey + ",buoy_key");
		OpenHwID.cancel = false;
		OpenHwID.userId = uid;
		MobileSecurePayHelper.setPaid(false);
		// null keeps every field in the pay result. A test names one field to leave out.
		MobileSecurePayHelper.missingField = null;
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(8, "huawei", () -> MobileSecurePayHelper.setPaid(true));
	}

	@Test
	public void aPayResultWithoutItsCodeAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		// Leaving returnCode out of the pay result makes the answer -2, the same as an unpaid
		// order.
		MobileSecurePayHelper.missingField = "returnCode";
		assertEquals("-2", pay("600").getString("statusCode"));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("huawei");
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_HUAWEI_DATA", null, "初始化失败，参数为空");
	}

	@Test
	public void loginReportsTheUserAndShowsTheBuoyAndCancelAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		server("login", "uid", uid);
		assertTrue(BuoyOpenSDK.isSmallWindowShown());
		// The buoy is hidden by hand, so the next check proves that showChannelCenterSprite shows
		// it again.
		BuoyOpenSDK.getIntance().hideSmallWindow(activity);
		SDKInterface.showChannelCenterSprite(5);
		idle();
		assertTrue(BuoyOpenSDK.isSmallWindowShown());
		OpenHwID.cancel = true;
		login("-1");
	}

	@Test
	public void aSwitchInTheGameBoxAnswersTheSwitchCallback() throws Exception {
		startGame();
		SDKInterface.setSwitchAccountCallback(9);
		Bundle extra = new Bundle();
		extra.putInt("gamebox_changeUserLogin", 1);
		// The account change reaches the game as a broadcast whose Bundle extra carries
		// gamebox_changeUserLogin 1. The switch callback registered as 9 then answers with status
		// 0.
		activity.sendBroadcast(new Intent("com.huawei.gamebox.changeUserLogin").putExtra("gamebox_extra_data", extra));
		assertEquals("0", lua("9 ").getString("statusCode"));
	}
}
