/*
 * Tests channel 44, where login and pay run in AnJuBaoActivity, which starts the SDK's
 * authorization or payment screen for a result. runAnJuBao builds both activities itself and hands
 * the screen's result back. The base class's login and pay flows reach runAnJuBao through
 * answerLogin and answerPay. The setup resets the static account, paid flag and game user so that
 * no earlier test leaks into the next.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.commonsdk.AnJuBaoActivity;
import cn.draritro.commonsdk.channel.AjbSdkAdapter;

import com.ajb.game.sdk.AuthorizationActivity;
import com.ajb.game.sdk.pay.PayMentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Channel 44 (AnJuBao): login and pay run in AnJuBaoActivity, which opens the SDK's screens for a result. */
public class CommonSdkAjbTest extends ChannelTestBase {
	@Before
	public void selectAjb() throws Exception {
		selectChannel(44);
		// dyId carries uid as a number, and loginAs expects uid back as the user id.
		AuthorizationActivity.dyId = Integer.parseInt(uid);
		PayMentActivity.setPaid(false);
		AjbSdkAdapter.gameUser = null;
	}

	/** Does Android's part: runs the AnJuBaoActivity the game started, its SDK screen, and hands that one's result back. */
	private void runAnJuBao() throws Exception {
		// Waiting until a started activity is queued ensures getNextStartedActivity below does not
		// return null.
		await("started AnJuBaoActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Activity anJuBao = Robolectric.buildActivity(AnJuBaoActivity.class, intent).setup().get();
		ShadowActivity.IntentForResult started = shadowOf(anJuBao).getNextStartedActivityForResult();
		// The screen's class is read from the intent's component, so one helper serves both the
		// authorization and the payment screen.
		Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
				.asSubclass(Activity.class), started.intent).setup().get();
		shadowOf(anJuBao).receiveResult(started.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		// Clearing leftovers keeps the next round from taking an activity that this round started.
		shadowOf(activity).clearNextStartedActivities();
	}

	@Override
	protected void answerLogin() throws Exception {
		runAnJuBao();
	}

	@Override
	protected void answerPay() throws Exception {
		runAnJuBao();
	}

	@Test
	public void loginPayAndRoleData() throws Exception {
		startGame();
		loginAs(uid);
		payAnswersUnpaidUnlessPaid(uid, "-2", () -> PayMentActivity.setPaid(true));
		roleDataAndStatusReachTheServer("ajb", uid);
	}

	@Test
	public void refusedAuthorizationAnswersLua() throws Exception {
		// With dyId 0 the authorization is refused and the login answers -1.
		AuthorizationActivity.dyId = 0;
		startGame();
		login("-1");
		startPay("600");
		// The pay is started without runAnJuBao, and callback 8 still answers -1 after the refused
		// login.
		assertEquals("-1", lua("8 ").getString("statusCode"));
	}
}
