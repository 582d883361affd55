/*
 * Tests channel 3 with Matrix, which carries out login, pay and switch through screens it starts,
 * and lastScreen reads those screens back. The server exchanges the login's access token for the
 * user, so the tests take the user id from the login answer. The tests cover login and pay with
 * the pay screen's extras, and closed, failed and empty-token logins, all answering -3. A last
 * test makes a switch, then runs the anti-addiction check and the exit view.
 */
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

/** The common SDK with channel 3 (360): the access token is exchanged for the user at the server; exit view and anti-addiction. */
public class CommonSdkQihooTest extends ChannelTestBase {

	@Before
	public void selectQihoo() throws Exception {
		selectChannel(3);
		Matrix.accessToken = "360_token_" + uid;
		Matrix.loginResult = Matrix.LOGIN_SUCCESS;
		Matrix.quitWhich = 0;
		Matrix.setPaid(false);
	}

	/** The last screen that the SDK started. */
	private Intent lastScreen() {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
		// next started screen and never the same one twice.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void loginGetsTheUserFromTheServerAndPayAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		JSONObject result = login("0");
		String userId = result.getString("userId");
		// The user name is "360_" followed by the user id the server gave.
		assertEquals("360_" + userId, result.getString("userName"));
		assertEquals("360", server("login", "uid", userId).get("channel"));
		roleDataAndStatusReachTheServer("360", userId);
		payAnswersUnpaidUnlessPaid(userId, "-1", () -> Matrix.setPaid(true));
		Intent screen = lastScreen();
		// The pay screen carries the function code, the amount as a string and the same access
		// token used at login.
		assertEquals(Matrix.PAY, screen.getIntExtra("function_code", 0));
		assertEquals("600", screen.getStringExtra("amount"));
		assertEquals(Matrix.accessToken, screen.getStringExtra("access_token"));
	}

	@Test
	public void closedFailedAndUnverifiedLoginsAnswerLua() throws Exception {
		startGame();
		Matrix.loginResult = Matrix.LOGIN_CLOSED;
		login("-3");
		Matrix.loginResult = Matrix.LOGIN_ERROR;
		login("-3");
		Matrix.loginResult = Matrix.LOGIN_SUCCESS;
		Matrix.accessToken = "";
		login("-3");
	}

	@Test
	public void switchAntiAddictionAndExitView() throws Exception {
		startGame();
		String userId = switchTo(null).getString("userId");
		assertEquals(Matrix.SWITCH_ACCOUNT, lastScreen().getIntExtra("function_code", 0));
		Matrix.adultStatus = 2;
		SDKInterface.checkAntiaddictedStatus(11);
		JSONObject result = lua("11 ");
		assertEquals("0", result.getString("statusCode"));
		// The answer content is a JSON string with a ret array. Its first entry holds the status
		// set above and a qid that must equal the switched user id.
		JSONObject status = new JSONObject(result.getString("content")).getJSONArray("ret").getJSONObject(0);
		assertEquals(2, status.getInt("status"));
		assertEquals(userId, status.getString("qid"));
		// With quitWhich at 0 a back press leaves the exit view open. After quitWhich becomes 2,
		// openExitView reports false.
		back();
		assertTrue(CommonSdkManger.getInstance().openExitView(activity));
		Matrix.quitWhich = 2;
		back();
		assertFalse(CommonSdkManger.getInstance().openExitView(activity));
	}
}
