package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.FloatWindowManager;
import cn.draritro.sdk.ui2.AccountContainer;
import cn.draritro.sdk.ui2.AccountPanel;
import cn.draritro.sdk.util.AesCbcCipher;
import cn.draritro.sdk.util.Digest;
import cn.draritro.sdk.util.StringUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.KkkServer;

/** The 3k SDK's float icon and account centre (channel 0), after a login that Lua asked for. */
public class KkkAccountCentreTest extends KkkTestBase {
	/** The configuration's menu: the account centre's tabs in this order. */
	private static final int ACCOUNT = 0, SERVICE = 1, GIFTS = 2, STRATEGY = 3, FORUM = 4, CUSTOM = 5;

	/** Logs player01 in and shows the float icon as Lua asks for it; returns the icon. */
	private View showFloatIcon(String mobile) throws Exception {
		KkkServer.addAccount("player01", "secret1", mobile);
		startGame();
		awaitInit();
		login(openLogin(), "player01", "secret1");
		lua(5);
		SDKInterface.showChannelCenterSprite(9);
		idle();
		return ReflectionHelpers.getStaticField(FloatWindowManager.class, "logoView");
	}

	/** Waits for the two icons of each menu item in the cache; returns the cache directory. */
	private File awaitIcons() throws Exception {
		final File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/3kwan/cache");
		await("the menu icons", () -> cache.list((dir, name) -> name.endsWith(".png")).length == 12);
		return cache;
	}

	/** Taps the float icon; returns the menu's row of items. */
	private ViewGroup openMenu(View icon) throws Exception {
		awaitIcons();
		icon.performClick();
		idle();
		return (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).getChildAt(0);
	}

	/** Taps a menu item and opens the account centre that it asks for. */
	private AccountActivity openItem(ViewGroup menu, int item) {
		menu.getChildAt(item).findViewById(id("kkk_float_icon")).performClick();
		return Robolectric.buildActivity(AccountActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	private AccountActivity openCentre(String mobile, int tab) throws Exception {
		return openItem(openMenu(showFloatIcon(mobile)), tab);
	}

	private static AccountContainer container(AccountActivity centre) {
		return ReflectionHelpers.getField(centre, "pageManager");
	}

	private static AccountPanel accountPanel(AccountActivity centre) {
		return container(centre).accountView.accountPanel;
	}

	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private void awaitToast(final String text) throws Exception {
		await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Asks for a code for the phone on a bind (or unbind) panel, enters the code sent and submits it. */
	private void confirmPhone(View panel, String phone) throws Exception {
		final TextView getCode = (TextView) panel.findViewById(id("kkk_binding_getAuthCode"));
		getCode.performClick();
		await("the countdown", () -> getCode.getText().toString().equals("90秒再获取"));
		((TextView) panel.findViewById(id("kkk_binding_authCode"))).setText(KkkServer.lastCode(phone));
		panel.findViewById(id("kkk_change_submit")).performClick();
	}

	@Test
	public void theFloatIconOpensOneMenuItemPerEntryAndHidesOnRelease() throws Exception {
		View icon = showFloatIcon("");
		assertTrue(icon.isAttachedToWindow());
		assertEquals(6, openMenu(icon).getChildCount());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(icon.isAttachedToWindow());
	}

	@Test
	public void menuItemsOpenTheirTabsWebTabsLoadTheirAddressesAndBackWalksTheHistory() throws Exception {
		ViewGroup menu = openMenu(showFloatIcon(""));
		String server = KkkServer.start();
		String[] addresses = { null, "https://api.gameportal.example/?ct=onlineservice&ac=question&u=", null,
				server + "gonglue?", server + "bbs?&", server + "page5?" };
		AccountActivity centre = null;
		for (int tab = 0; tab < addresses.length; tab++) {
			centre = openItem(menu, tab);
			assertEquals(tab, container(centre).accountView.pager.getCurrentItem());
			Object page = container(centre).accountView.pageViews.get(tab).getTag();
			assertEquals(addresses[tab] != null, page instanceof WebView);
			assertTrue(addresses[tab] == null || ((WebView) page).getUrl().startsWith(addresses[tab]));
		}
		centre = openItem(menu, FORUM);
		WebView forum = (WebView) container(centre).accountView.pageViews.get(FORUM).getTag();
		Uri address = Uri.parse(forum.getUrl());
		String key = StringUtils.takeOddChars(Digest.digest(address.getQueryParameter("s")));
		assertEquals("player01|secret1", AesCbcCipher.decrypt(address.getQueryParameter("u"), key).trim());
		shadowOf(forum).pushEntryToHistory(address.toString());
		shadowOf(forum).pushEntryToHistory(server + "bbs/thread1"); // a link followed in the page
		container(centre).backButton.performClick();
		assertEquals(address.toString(), forum.getUrl());
		assertFalse(centre.isFinishing());
		container(centre).backButton.performClick();
		assertTrue(centre.isFinishing());
	}

	@Test
	public void aPhoneIsBoundAndUnboundWithTheCodesSentToIt() throws Exception {
		AccountActivity centre = openCentre("", ACCOUNT);
		final AccountPanel account = accountPanel(centre);
		centre.findViewById(2).performClick();
		((TextView) account.bindPhoneView.findViewById(id("kkk_binding_phNum"))).setText("13800000000");
		confirmPhone(account.bindPhoneView, "13800000000");
		await("the unbind item", () -> centre.findViewById(4).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, centre.findViewById(2).getVisibility());
		assertEquals("13800000000", KkkServer.mobile("player01"));
		TextView countdown = (TextView) account.bindPhoneView.findViewById(id("kkk_binding_getAuthCode"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		assertEquals("获取验证码", countdown.getText().toString());
		assertTrue(countdown.isEnabled());
		centre.findViewById(4).performClick();
		confirmPhone(account.unbindPhoneView, "13800000000");
		await("the bind item", () -> centre.findViewById(2).getVisibility() == View.VISIBLE);
		assertEquals("", KkkServer.mobile("player01"));
	}

	@Test
	public void aChangedPasswordIsKeptForTheNextLoginAndTheSameOneIsRefused() throws Exception {
		AccountActivity centre = openCentre("", ACCOUNT);
		centre.findViewById(1).performClick();
		View panel = accountPanel(centre).changePasswordView;
		((TextView) panel.findViewById(id("kkk_change_new_password"))).setText("secret1");
		panel.findViewById(id("kkk_change_submit")).performClick();
		assertEquals("新密码与旧密码不能相同", ShadowToast.getTextOfLatestToast());
		assertFalse(KkkServer.calls.contains("changepwd"));
		((TextView) panel.findViewById(id("kkk_change_new_password"))).setText("newpass1");
		panel.findViewById(id("kkk_change_submit")).performClick();
		awaitToast("密码修改成功");
		assertEquals("newpass1", ((TextView) panel.findViewById(id("kkk_change_password"))).getText().toString());
		assertEquals("newpass1", KkkServer.password("player01"));
		SDKInterface.setSwitchAccountCallback(7);
		SDKInterface.switchAccount();
		idle();
		cn.draritro.sdk.LoginAcitivity login = Robolectric.buildActivity(cn.draritro.sdk.LoginAcitivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("newpass1", text(login, "kkk_login_pwd"));
		click(login, "kkk_login_btn");
		assertEquals("0", lua(7).getString("statusCode"));
	}
}
