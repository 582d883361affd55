package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.commonsdk.AnJuBaoActivity;

import com.ajb.game.sdk.AuthorizationActivity;
import com.ajb.game.sdk.pay.PayMentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Channel 44 (AnJuBao): login and pay run in AnJuBaoActivity, which opens the SDK's screens for a result. */
public class ChannelAjbTest extends SdkChannelTestBase {
	private String uid;

	@Before
	public void selectAjb() throws Exception {
		selectChannel(44);
		AuthorizationActivity.dyId = (int) nextId();
		uid = "" + AuthorizationActivity.dyId;
		PayMentActivity.setPaid(false);
	}

	/** Does Android's part: runs the AnJuBaoActivity the game started, its SDK screen, and hands that one's result back. */
	private void runAnJuBao() throws Exception {
		await("started AnJuBaoActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Activity anJuBao = Robolectric.buildActivity(AnJuBaoActivity.class, intent).setup().get();
		ShadowActivity.IntentForResult started = shadowOf(anJuBao).getNextStartedActivityForResult();
		Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
				.asSubclass(Activity.class), started.intent).setup().get();
		shadowOf(anJuBao).receiveResult(started.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		shadowOf(activity).clearNextStartedActivities();
	}

	private JSONObject payThroughAnJuBao() throws Exception {
		startPay("600");
		runAnJuBao();
		return lua("8 ");
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		SDKInterface.gotoSDKLogIn(5);
		runAnJuBao();
		JSONObject result = lua("5 ");
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid, result.getString("userId"));
		assertEquals("-2", payThroughAnJuBao().getString("statusCode"));
		assertEquals("600", server("create_order", "uid", uid).get("amount"));
		PayMentActivity.setPaid(true);
		assertEquals("0", payThroughAnJuBao().getString("statusCode"));
		roleDataAndStatusReachTheServer(uid);
	}

	@Test
	public void refusedAuthorizationAnswersLua() throws Exception {
		AuthorizationActivity.dyId = 0;
		startGame();
		SDKInterface.gotoSDKLogIn(5);
		runAnJuBao();
		assertEquals("-1", lua("5 ").getString("statusCode"));
	}
}
