package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.draritro.commonsdk.CommonSdkManger;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Channel 3 (360): the access token is exchanged for the user at the server; exit view and anti-addiction. */
public class QihooChannelTest extends StoreChannelTestBase {

	@Before
	public void selectQihoo() throws Exception {
		selectChannel(3);
		Matrix.accessToken = "360_token_" + unique;
		Matrix.loginResult = Matrix.LOGIN_SUCCESS;
		Matrix.quitWhich = 0;
		Matrix.setPaid(false);
	}

	/** The last screen that the SDK started. */
	private Intent lastScreen() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void loginGetsTheUserFromTheServerAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject result = login();
		assertEquals("0", result.getString("statusCode"));
		String uid = result.getString("userId");
		assertEquals("360_" + uid, result.getString("userName"));
		assertEquals("360", server("login", "uid", uid, 1).get(0).get("channel"));
		roleAndStatusReachTheServer(uid, "360");
		assertEquals("-1", pay("600").getString("statusCode"));
		Intent screen = lastScreen();
		assertEquals(Matrix.PAY, screen.getIntExtra("function_code", 0));
		assertEquals("600", screen.getStringExtra("amount"));
		assertEquals(Matrix.accessToken, screen.getStringExtra("access_token"));
		assertEquals("600", server("create_order", "uid", uid, 1).get(0).get("amount"));
		Matrix.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
	}

	@Test
	public void closedFailedAndUnverifiedLoginsAnswerLua() throws Exception {
		startGame();
		Matrix.loginResult = Matrix.LOGIN_CLOSED;
		assertEquals("-3", login().getString("statusCode"));
		Matrix.loginResult = Matrix.LOGIN_ERROR;
		assertEquals("-3", login().getString("statusCode"));
		Matrix.loginResult = Matrix.LOGIN_SUCCESS;
		Matrix.accessToken = "";
		assertEquals("-3", login().getString("statusCode"));
	}

	@Test
	public void switchAntiAddictionAndExitView() throws Exception {
		startGame();
		JSONObject result = switchAccount();
		assertEquals("0", result.getString("statusCode"));
		assertEquals(Matrix.SWITCH_ACCOUNT, lastScreen().getIntExtra("function_code", 0));
		String uid = result.getString("userId");
		Matrix.adultStatus = 2;
		SDKInterface.checkAntiaddictedStatus(11);
		result = lua("11 ");
		assertEquals("0", result.getString("statusCode"));
		JSONObject status = new JSONObject(result.getString("content")).getJSONArray("ret").getJSONObject(0);
		assertEquals(2, status.getInt("status"));
		assertEquals(uid, status.getString("qid"));
		back();
		assertTrue(CommonSdkManger.getInstance().openExitView(activity));
		Matrix.quitWhich = 2;
		back();
		assertFalse(CommonSdkManger.getInstance().openExitView(activity));
	}
}
