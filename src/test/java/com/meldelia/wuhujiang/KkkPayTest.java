/*
 * Tests the charge centre that Lua's pay call opens on this channel: how amounts are shown, which
 * pay options appear, what each pay library receives, and card pay. The usual order is
 * startAndLogin, then pay, which calls gotoSDKPay with callback 9 and builds the ChargeAcitivity
 * the SDK started. The test then taps an option. Static flags on PayTask, TenpayServiceHelper and
 * UPPayAssistEx decide whether a payment succeeds, and unpaid resets them before each test. Orders
 * reaching KkkServer are split into pipe-separated fields by charge(). Dialogs are identified by
 * their class name and all their text.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draritro.commonsdk.channel.ThreeKSdkAdapter;
import cn.draritro.sdk.ChargeAcitivity;
import cn.draritro.sdk.ui2.ContactPanel;
import cn.draritro.sdk.util.Digest;

import com.alipay.sdk.app.PayTask;
import com.tenpay.android.service.TenpayServiceHelper;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.KkkServer;

/** The 3k SDK's charge centre, opened by Lua's pay call on channel 0: amounts, pay options, the pay apps, card pay. */
public class KkkPayTest extends KkkTestBase {
	/**
	 * The logged-in account's uid, set by startAndLogin and compared with field 2 of each order.
	 */
	private String uid;

	@Before
	public void unpaid() {
		PayTask.paid = false;
		TenpayServiceHelper.installed = false;
		TenpayServiceHelper.paid = false;
		UPPayAssistEx.paid = false;
		// The adapter keeps its uid in a static field, which would otherwise carry over from a
		// previous test.
		ReflectionHelpers.setStaticField(ThreeKSdkAdapter.class, "uid", "");
	}

	/** Starts the game and logs player01 in. */
	private void startAndLogin() throws Exception {
		uid = KkkServer.addAccount("player01", "secret1", "");
		startGame();
		awaitInit();
		login(openLogin(), "player01", "secret1");
		lua(5);
	}

	/** Lua pays (fen; "0": no fixed amount) with callback 9; returns the charge centre that the SDK opened. */
	private ChargeAcitivity pay(String fen, String extra) throws Exception {
		// The JSON is built by concatenation, so extra is pasted in after roleId and must start
		// with a comma, e.g. ",\"onlyNeedPay\":\"true\"".
		SDKInterface.gotoSDKPay("{\"amount\":\"" + fen + "\",\"serverId\":\"1\",\"serverName\":\"s1\",\"roleId\":\"r1\""
				+ extra + "}", 9);
		await("the charge centre", () -> shadowOf(activity).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(ChargeAcitivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	/** Waits for a dialog with text over the (empty) progress dialog; returns its text. */
	private String awaitDialog() throws Exception {
		// The progress dialog has no text, so the wait is for a dialog with text; dismissing it
		// keeps a later awaitDialog from returning it again.
		await("a dialog", () -> ShadowDialog.getLatestDialog() != null && !text(ShadowDialog.getLatestDialog()).isEmpty());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.dismiss();
		// Returns a result such as "LoadingDialog: " followed by the message, so tests can check
		// the kind of dialog and its message together.
		return dialog.getClass().getSimpleName() + ": " + text(dialog);
	}

	private static String text(Dialog dialog) {
		return text(dialog.getWindow().getDecorView());
	}

	/**
	 * Joins the TextView text of the whole tree depth-first, each parent before its children; any
	 * view that is not a TextView adds "".
	 */
	private static String text(View view) {
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	/** The charge orders the server received, each "ct|order id|uid|amount..."; waits for the count. */
	private String[] charge(final int count) throws Exception {
		// Orders are kept in arrival order and count is 1-based: charge(2) waits for two orders
		// and splits the second. The pipe is escaped because split takes a regex, and an unescaped
		// "|" would split between every character.
		await("charge " + count, () -> KkkServer.charges.size() >= count);
		return KkkServer.charges.get(count - 1).split("\\|");
	}

	/**
	 * Gives one digit per id, in order: "1" for visible, otherwise "0".
	 */
	private String visibility(Activity charge, String... ids) {
		String shown = "";
		for (String id : ids) {
			shown += view(charge, id).getVisibility() == View.VISIBLE ? "1" : "0";
		}
		return shown;
	}

	/** Taps the shown panel's contact button: the contact page opens and BACK returns to the panel. */
	private void contact(ChargeAcitivity charge) {
		// The shown panel is read reflectively so the test can confirm that BACK from the contact
		// page restores that same panel.
		View panel = ReflectionHelpers.getField(charge, "currentView");
		click(charge, "kkk_connect");
		assertTrue(ReflectionHelpers.getField(charge, "currentView") instanceof ContactPanel);
		charge.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(panel, ReflectionHelpers.getField(charge, "currentView"));
	}

	@Test
	public void aFixedAmountOpensTheCategoriesTheConfigurationShows() throws Exception {
		KkkServer.hiddenPayOptions.add(2);
		KkkServer.hiddenPayOptions.add(6);
		startAndLogin();
		ChargeAcitivity charge = pay("5000", "");
		// 5000 fen is shown as 5000 / 100 = 50 yuan.
		assertEquals("50元", text(charge, "kkk_fee"));
		// With options 2 and 6 hidden by the server, the second and sixth ids read "0", giving
		// "1011101".
		assertEquals("1011101", visibility(charge, "kkk_zfb_ll", "kkk_cft_ll", "kkk_cxk_ll", "kkk_xyk_ll", "kkk_ydczk_ll",
				"kkk_ltczk_ll", "kkk_dxczk_ll"));
	}

	@Test
	public void withoutAFixedAmountThePlayerPicksOrTypesOne() throws Exception {
		startAndLogin();
		ChargeAcitivity charge = pay("0", "");
		contact(charge);
		click(charge, "kkk_money_05");
		assertEquals("100", text(charge, "kkk_fee"));
		// An empty amount is refused on the page itself; then "88" is confirmed and goes into the
		// order as 88 × 100 = 8800 fen.
		type(charge, "kkk_fee", "");
		click(charge, "kkk_agree");
		assertEquals("请先输入金额", ShadowToast.getTextOfLatestToast());
		type(charge, "kkk_fee", "88");
		click(charge, "kkk_agree");
		assertEquals("88元", text(charge, "kkk_fee"));
		contact(charge);
		click(charge, "kkk_zfb_ll");
		assertEquals(uid + " 8800", charge(1)[2] + " " + charge(1)[3]);
	}

	@Test
	public void alipayPaysTheServersOrder() throws Exception {
		startAndLogin();
		ChargeAcitivity charge = pay("1000", "");
		click(charge, "kkk_zfb_ll");
		// PayTask.paid is still false, so the first tap ends in a failure dialog after the order
		// has already been placed.
		assertTrue(awaitDialog().startsWith("LoadingDialog: 支付失败"));
		String[] order = charge(1);
		assertEquals("alipay_n " + uid + " 1000", order[0] + " " + order[2] + " " + order[3]);
		// The order string handed to the pay task carries the server's order id as out_trade_no,
		// along with a signature.
		assertTrue(PayTask.lastOrder.contains("out_trade_no=\"" + order[1] + "\"") && PayTask.lastOrder.contains("&sign=\""));
		PayTask.paid = true;
		click(charge, "kkk_zfb_ll");
		assertEquals("RechargeTipDialog", awaitDialog().split(":")[0]);
	}

	@Test
	public void tenpayIsOfferedForInstallThenPaysTheServersOrder() throws Exception {
		startAndLogin();
		ChargeAcitivity charge = pay("1000", "");
		click(charge, "kkk_cft_ll");
		// Without the app installed, the tap only shows an alert and places no order.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		TenpayServiceHelper.installed = true;
		click(charge, "kkk_cft_ll");
		assertTrue(awaitDialog().startsWith("LoadingDialog: 支付失败"));
		String[] order = charge(1);
		assertEquals("tenpay", order[0]);
		String token = TenpayServiceHelper.lastPay.get("token_id");
		// The token must be the Digest of "tenpay" plus the order id. The sign is the Digest of a
		// query built from that token and a key that is itself digested from the order id.
		assertEquals(Digest.digest("tenpay" + order[1]), token);
		assertEquals(Digest.digest("bargainor_id=1200000000&token_id=" + token + "&key=" + Digest.digest("key" + order[1])),
				TenpayServiceHelper.lastPay.get("sign"));
		TenpayServiceHelper.paid = true;
		click(charge, "kkk_cft_ll");
		assertEquals("RechargeTipDialog", awaitDialog().split(":")[0]);
		// Only the two taps made after installing placed orders: one failed and one paid.
		assertEquals(2, KkkServer.charges.size());
	}

	/** Waits for UnionPay's pay screen, runs it and hands its result back; returns the tn it was given. */
	private String unionPay(ChargeAcitivity charge) throws Exception {
		// The condition is true only when the next started-for-result activity is PayActivity. Any
		// other entry is popped by getNextStartedActivityForResult, which returns it (so it is not
		// null), and the wait goes on to the next entry.
		await("UnionPay", () -> { // the activities started before it are passed over
			ShadowActivity.IntentForResult next = shadowOf(charge).peekNextStartedActivityForResult();
			return next != null && (next.intent.getComponent().getClassName().equals(PayActivity.class.getName())
					|| shadowOf(charge).getNextStartedActivityForResult() == null);
		});
		ShadowActivity.IntentForResult started = shadowOf(charge).getNextStartedActivityForResult();
		PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		// Passes the pay screen's result code and intent back to the charge centre, just as its
		// onActivityResult would receive them.
		shadowOf(charge).receiveResult(started.intent, shadowOf(payScreen).getResultCode(),
				shadowOf(payScreen).getResultIntent());
		return started.intent.getStringExtra("tn");
	}

	@Test
	public void bankCardsPayTheServersOrderWithUnionPay() throws Exception {
		startAndLogin();
		ChargeAcitivity charge = pay("1000", "");
		click(charge, "kkk_cxk_ll");
		// The tn given to the pay screen is the order id in field 1.
		assertEquals(charge(1)[1], unionPay(charge));
		assertEquals("chinapay", charge(1)[0]);
		assertTrue(awaitDialog().startsWith("MessageDialog: 支付失败"));
		UPPayAssistEx.paid = true;
		click(charge, "kkk_xyk_ll");
		assertEquals(charge(2)[1], unionPay(charge));
		assertEquals("RechargeTipDialog", awaitDialog().split(":")[0]);
	}

	/** Opens the card page of the category with the id, enters the card and submits it. */
	private void payByCard(ChargeAcitivity charge, String category, String number, String pin, String amount) {
		click(charge, category);
		type(charge, "kkk_card_name", number);
		type(charge, "kkk_card_pwd", pin);
		type(charge, "kkk_card_fee", amount);
		click(charge, "kkk_agree");
	}

	@Test
	public void aValidCardGoesToSzfpayAndShowsTheServersMessage() throws Exception {
		startAndLogin();
		ChargeAcitivity charge = pay("1000", "");
		// Opens the card page first so the contact check runs from it; kkk_back then returns to
		// the options so payByCard can tap the category again.
		click(charge, "kkk_ydczk_ll");
		contact(charge);
		click(charge, "kkk_back");
		// The number has 17 digits and the pin 18; "10元" goes into the order as 1000, and fields 8
		// to 10 hold the number, the pin and a card code.
		payByCard(charge, "kkk_ydczk_ll", "12345678901234567", "123456789012345678", "10元");
		assertTrue(awaitDialog().startsWith("LoadingDialog: 充值卡已提交"));
		String[] order = charge(1);
		assertEquals("szfpay 1000 12345678901234567 123456789012345678 SZX",
				order[0] + " " + order[3] + " " + order[8] + " " + order[9] + " " + order[10]);
	}

	@Test
	public void cardNumbersAndPinsMustHaveTheCarriersLengthsAndUseSftSendsThemToShengfutong() throws Exception {
		// With useSft set to 1, card orders go out as "shengfutong" instead of "szfpay".
		KkkServer.useSft = 1;
		startAndLogin();
		ChargeAcitivity charge = pay("1000", "");
		// The lengths each category needs, as these rows test: kkk_ydczk_ll takes a 17-digit
		// number and 18-digit pin, kkk_ltczk_ll 15 and 19, kkk_dxczk_ll 19 and 18. An empty amount
		// is refused as out of range.
		String[][] cases = { { "kkk_ydczk_ll", "1234567890123456", "123456789012345678", "10元", "请输入17位卡号!" },
				{ "kkk_ydczk_ll", "12345678901234567", "12345678901234567", "10元", "请输入18位密码!" },
				{ "kkk_ltczk_ll", "12345678901234567", "1234567890123456789", "20元", "请输入15位卡号!" },
				{ "kkk_ltczk_ll", "123456789012345", "123456789012345678", "20元", "请输入19位密码!" },
				{ "kkk_dxczk_ll", "123456789012345", "123456789012345678", "50元", "请输入19位卡号!" },
				{ "kkk_dxczk_ll", "1234567890123456789", "1234567890123456789", "50元", "请输入18位密码!" },
				{ "kkk_dxczk_ll", "1234567890123456789", "123456789012345678", "", "充值金额不正确，请输入1-9999范围内的金额" } };
		for (String[] input : cases) {
			payByCard(charge, input[0], input[1], input[2], input[3]);
			assertEquals(input[4], ShadowToast.getTextOfLatestToast());
			// Going back to the options lets the next row tap its category.
			click(charge, "kkk_back");
		}
		payByCard(charge, "kkk_ltczk_ll", "123456789012345", "1234567890123456789", "20元");
		assertTrue(awaitDialog().startsWith("LoadingDialog: 充值卡已提交"));
		String[] order = charge(1);
		assertEquals("shengfutong 2000 UC 0", order[0] + " " + order[3] + " " + order[10] + " " + order[11]);
		// One order in total shows that none of the refused rows reached the server.
		assertEquals(1, KkkServer.charges.size());
	}

	@Test
	public void withoutANetworkAPayOptionOnlySaysSo() throws Exception {
		startAndLogin();
		ChargeAcitivity charge = pay("1000", "");
		setNetwork(false);
		final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Failures on background threads are collected instead of going to the previous handler,
		// which is put back in finally so later tests are unaffected.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			click(charge, "kkk_zfb_ll");
			// Joining every charge request thread makes the toast and the crash list final before
			// they are checked.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getSimpleName().equals("ChargeRequestThread")) {
					thread.join();
				}
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", crashes.toString());
		assertTrue(KkkServer.charges.isEmpty());
	}

	@Test
	public void payBeforeLoginIsRefusedUnlessItIsPayOnly() throws Exception {
		startGame();
		awaitInit();
		SDKInterface.gotoSDKPay("{\"amount\":\"1000\",\"roleId\":\"r1\"}", 9);
		// Before login, the pay call answers callback 9 with "-1" and a description, and opens
		// nothing.
		JSONObject refused = lua(9);
		assertEquals("-1 请先登录", refused.getString("statusCode") + " " + refused.getString("desc"));
		ChargeAcitivity charge = pay("1000", ",\"onlyNeedPay\":\"true\"");
		click(charge, "kkk_zfb_ll");
		// With pay-only set, the order goes through without a login, and field 2 holds the role id
		// "r1" instead of a uid.
		assertEquals("alipay_n r1", charge(1)[0] + " " + charge(1)[2]);
	}
}
