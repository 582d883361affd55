/*
 * Tests channel 22, where login and pay leave the game activity for VivoActivty and the
 * LoginActivity and PaymentActivity stubs. answerLogin and answerPay override base-class hooks so
 * that the screens the game starts get run and answer back. The statics LoginActivity.cancel,
 * LoginActivity.openid and PaymentActivity's paid flag decide what those screens answer.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.draritro.commonsdk.VivoActivty;

import com.bbkmobile.iqoo.payment.PaymentActivity;
import com.vivo.account.base.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The common SDK with channel 22 (vivo): login and pay run through VivoActivty and the vivo screens. */
public class CommonSdkVivoTest extends ChannelTestBase {

	@Before
	public void selectVivo() throws Exception {
		selectChannel(22, "COMMONSDK_CPID", "vivo_cp");
		LoginActivity.cancel = false;
		LoginActivity.openid = uid;
		PaymentActivity.setPaid(false);
	}

	@Test
	public void loginAndPayAnswerLua() throws Exception {
		loginAndPayAnswerLua(22, "vivo", () -> PaymentActivity.setPaid(true));
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("vivo");
	}

	@Override
	protected void answerLogin() throws Exception {
		// The launched screen itself waits on a result, so the activity that launch() returns is
		// handed straight to launchForResult.
		launchForResult(launch());
	}

	@Override
	protected void answerPay() throws Exception {
		// Pay goes through the same chain of screens as login, so the login answer is reused.
		answerLogin();
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_CPID", null, "参数为空");
	}

	@Test
	public void loginReportsTheUserAndCancelAnswersLua() throws Exception {
		startGame();
		loginAs(uid);
		server("login", "uid", uid);
		// With cancel set, the next login answers -1, the same code as a failure.
		LoginActivity.cancel = true;
		login("-1");
	}

	@Test
	public void theVivoScreenClosingAfterALoginAnswersLuaNothingMore() throws Exception {
		startGame();
		SDKInterface.gotoSDKLogIn(5);
		idle();
		// The VivoActivty is built from the intent the game started, so it runs with the extras
		// the game gave it.
		ActivityController<VivoActivty> vivo = Robolectric.buildActivity(VivoActivty.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		launchForResult(vivo.get());
		assertEquals("0", lua("5 ").getString("statusCode"));
		// After the VivoActivty is destroyed, the cancelled login that follows must read -1 on
		// callback 5. This shows that closing the screen after a finished login sent no extra
		// answer.
		vivo.destroy();
		LoginActivity.cancel = true;
		login("-1");
	}

	@Test
	public void switchAccountAnswersTheSwitchCallback() throws Exception {
		startGame();
		switchTo(uid);
	}
}
