/*
 * Tests channel 17 through JoloSDK, where pay needs an order signed with the game's private RSA
 * key from COMMONSDK_APPKEY, and the test checks the sign with the matching public key. Other
 * tests cover init without an app id, a login cancel followed by a switch, and role data. One more
 * makes a switch while an order is still with the server, and that pay must answer -2.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.jolo.sdk.JoloSDK;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import sdkserver.SdkServer;

/** The common SDK with channel 17 (HTC, the Jolo SDK). */
public class CommonSdkJoloTest extends ChannelTestBase {

	@Before
	public void selectJolo() throws Exception {
		selectChannel(17, "COMMONSDK_APPID", "jolo-game");
		JoloSDK.userId = uid;
		JoloSDK.loginResult = JoloSDK.RESULT_OK;
		JoloSDK.setPaid(false);
	}

	@Test
	public void initFailsWithoutTheAppId() throws Exception {
		initFails("COMMONSDK_APPID", null, "初始化失败");
	}

	@Test
	public void loginAndPayWithAnOrderSignedByTheGameKey() throws Exception {
		// A fresh key pair is made for each run. The private half goes into the meta data as
		// Base64, and the public half stays in the test to check the sign.
		KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		setMetaData("COMMONSDK_APPKEY", Base64.encodeToString(key.getPrivate().getEncoded(), Base64.NO_WRAP));
		startGame();
		JSONObject user = loginAs(uid);
		assertEquals("jolo_player", user.getString("userName"));
		assertEquals("-2", pay("600").getString("statusCode"));
		assertEquals("jolo", server("create_order", "uid", uid).get("channel"));
		// JoloSDK.order holds the JSON order text the game passed on. Its amount and usercode must
		// match the pay request and the logged-in uid.
		JSONObject order = new JSONObject(JoloSDK.order);
		assertEquals("600", order.getString("amount"));
		assertEquals(uid, order.getString("usercode"));
		// The sign is checked with SHA1withRSA over the exact UTF-8 bytes of the order string, so
		// any change to the text or to the algorithm breaks the check.
		Signature sign = Signature.getInstance("SHA1withRSA");
		sign.initVerify(key.getPublic());
		sign.update(JoloSDK.order.getBytes("UTF-8"));
		assertTrue(sign.verify(Base64.decode(JoloSDK.sign, Base64.DEFAULT)));
		JoloSDK.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void loginCancelAnswersLuaAndSwitchLogsInAgain() throws Exception {
		startGame();
		JoloSDK.loginResult = JoloSDK.RESULT_CANCELED;
		login("-1");
		JoloSDK.loginResult = JoloSDK.RESULT_OK;
		switchTo(uid);
	}

	@Test
	public void aSwitchWhileTheOrderIsMadeAnswersThePay() throws Exception {
		startGame();
		loginAs(uid);
		// The login is set to cancel, so the switch made below ends without a new login.
		JoloSDK.loginResult = JoloSDK.RESULT_CANCELED;
		synchronized (SdkServer.class) { // the server answers the order only after the switch
			startPay("600");
			// The await scans every thread's stack for ChannelManager.createOrder, so the switch
			// happens only once the order call is under way.
			await("the order on its way", () -> Thread.getAllStackTraces().values().stream().anyMatch(stack ->
					Arrays.toString(stack).contains("ChannelManager.createOrder")));
			SDKInterface.switchAccount();
			idle();
		}
		// Once the lock is released the order completes, and the pay callback 8 is expected to
		// answer -2.
		assertEquals("-2", lua("8 ").getString("statusCode"));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("jolo");
	}
}
