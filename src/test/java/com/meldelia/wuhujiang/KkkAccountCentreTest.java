package com.meldelia.wuhujiang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.FloatWindowManager;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.download.DownloadManager;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.ui2.AccountContainer;
import cn.draritro.sdk.ui2.AccountPanel;
import cn.draritro.sdk.util.AesCbcCipher;
import cn.draritro.sdk.util.Digest;
import cn.draritro.sdk.util.SdCardFiles;
import cn.draritro.sdk.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.KkkServer;

/** The 3k SDK's float icon and account centre (channel 0), after a login that Lua asked for. */
public class KkkAccountCentreTest extends KkkTestBase {
	/** The configuration's menu, the account centre's tabs in this order: 账户, 客服, 礼包, 攻略, 论坛, 活动, 分享. */
	private static final int ACCOUNT = 0, GIFTS = 2, FORUM = 4, CUSTOM = 5, SHARE = 6;

	/** Logs player01 in and shows the float icon as Lua asks for it; returns the icon. */
	private View showFloatIcon(String mobile) throws Exception {
		KkkServer.addAccount("player01", "secret1", mobile);
		startGame();
		awaitInit();
		login(openLogin(), "player01", "secret1");
		// Takes the login answer off the queue before the icon is asked for.
		lua(5);
		SDKInterface.showChannelCenterSprite(9);
		idle();
		return ReflectionHelpers.getStaticField(FloatWindowManager.class, "logoView");
	}

	/** Waits for the two icons of each menu item in the cache; returns the cache directory. */
	private File awaitIcons() throws Exception {
		final File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/3kwan/cache");
		// Seven items with two icons each make 14; unfinished ".part" files do not end in ".png"
		// and are not counted.
		await("the menu icons", () -> cache.list((dir, name) -> name.endsWith(".png")).length == 14);
		return cache;
	}

	/** Taps the float icon once its icons are downloaded; returns the menu's row of items. */
	private ViewGroup openMenu(View icon) throws Exception {
		awaitIcons();
		return tapIcon(icon);
	}

	/** Taps the float icon; returns the menu's row of items. */
	private ViewGroup tapIcon(View icon) {
		// Resetting the last click time keeps this tap from being dropped as too close to the
		// previous one.
		ReflectionHelpers.setStaticField(FloatWindowManager.class, "lastClickTime", 0L); // taps 500 ms apart count once
		icon.performClick();
		idle();
		// The popup's content holds the menu row as its first child.
		return (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).getChildAt(0);
	}

	/** Taps a menu item and opens the account centre that it asks for. */
	private AccountActivity openItem(ViewGroup menu, int item) {
		menu.getChildAt(item).findViewById(id("kkk_float_icon")).performClick();
		// The centre is built from the intent that the menu item started.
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

	/** The download job of a menu item's icon (pressed: the second icon), as DownloadManager keeps it. */
	private DownloadTask iconJob(int item, boolean pressed) {
		BannerItem banner = (BannerItem) KkkService.getGameConfig(activity).bannerList.get(item);
		String url = pressed ? banner.img2 : banner.img;
		// The job is looked up with a new task for the same address and cache file.
		return DownloadManager.getInstance(activity).findJob(new DownloadTask(activity, url, SdCardFiles.getCacheFile(item, url), 0));
	}

	/** The icon image that the server stand-in serves under this name. */
	private static byte[] served(String name) throws Exception {
		// start() gives the server's base address.
		try (InputStream in = new URL(KkkServer.start() + "img/" + name).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The gift tab's lists: 0 the gifts on offer, 1 my gifts. */
	private static ListView giftList(AccountActivity centre, int which) {
		ViewGroup page = (ViewGroup) container(centre).accountView.pageViews.get(GIFTS);
		List<View> lists = new ArrayList<View>();
		for (View view : views(page)) {
			if (view instanceof ListView) {
				lists.add(view);
			}
		}
		// Lists come in view-tree order: the first is the gifts on offer, the second is my gifts.
		return (ListView) lists.get(which);
	}

	/** Waits for the gift tab's first page; returns its list. */
	private ListView awaitGifts(AccountActivity centre) throws Exception {
		final ListView gifts = giftList(centre, 0);
		await("the gifts", () -> gifts.getAdapter() != null);
		return gifts;
	}

	/** Taps the receive button of a row of the gift list: row 0 is the newbie card's header. */
	private void receive(ListView gifts, int row) {
		// A row built fresh by the adapter, so the tap reaches the adapter's own listener.
		gifts.getAdapter().getView(row, null, gifts).findViewById(id("kkk_gift_recive")).performClick();
	}

	/** Chooses a server in the newbie-card dialog once it has listed them; returns how many it listed. */
	private int chooseServer(int position) throws Exception {
		final ListView servers = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "serverList");
		await("the servers", () -> servers.getAdapter() != null);
		servers.performItemClick(servers.getAdapter().getView(position, null, servers), position, position);
		return servers.getAdapter().getCount();
	}

	/** Scrolls a list to its last row and lets it report that it stopped there. */
	private void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		// 100 ms lets the list lay out at its new position. No real scroll happens, so the idle
		// state is reported by hand to trigger the next page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ReflectionHelpers.<AbsListView.OnScrollListener> getField(list, "mOnScrollListener").onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A view and all views inside it. */
	private static List<View> views(View view) {
		List<View> all = new ArrayList<View>();
		all.add(view);
		// Depth first, each parent before its children.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.addAll(views(((ViewGroup) view).getChildAt(i)));
		}
		return all;
	}

	/** The texts that the latest dialog shows, one a line. */
	private static String dialogText() {
		StringBuilder text = new StringBuilder();
		for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
			if (view instanceof TextView) {
				text.append(((TextView) view).getText()).append('\n');
			}
		}
		return text.toString();
	}

	private static String clipboard(Context context) {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	/** Asks for a code on a bind (or unbind) panel, enters the code (null: the code sent to the phone) and submits it. */
	private void confirmPhone(View panel, String phone, String code) throws Exception {
		final TextView getCode = (TextView) panel.findViewById(id("kkk_binding_getAuthCode"));
		click(getCode);
		// The countdown text shows that the code request was answered.
		await("the countdown", () -> getCode.getText().toString().equals("90秒再获取"));
		((TextView) panel.findViewById(id("kkk_binding_authCode"))).setText(code != null ? code : KkkServer.lastCode(phone));
		click(panel.findViewById(id("kkk_change_submit")));
	}

	/** Submits a new password on the account centre's password page. */
	private void changePassword(AccountActivity centre, String password) {
		View panel = accountPanel(centre).changePasswordView;
		((TextView) panel.findViewById(id("kkk_change_new_password"))).setText(password);
		click(panel.findViewById(id("kkk_change_submit")));
	}

	@Test
	public void theFloatIconOpensOneMenuItemPerEntryAndHidesOnRelease() throws Exception {
		View icon = showFloatIcon("");
		assertTrue(icon.isAttachedToWindow());
		assertEquals(7, openMenu(icon).getChildCount());
		// The back key asks before leaving; confirming it releases the SDK and takes the icon off
		// the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(icon.isAttachedToWindow());
	}

	@Test
	public void menuItemsOpenTheirTabsOrShareWebTabsLoadTheirAddressesAndBackWalksTheHistory() throws Exception {
		ViewGroup menu = openMenu(showFloatIcon(""));
		String server = KkkServer.start();
		// One address per tab from 0 to 5; null marks a native page. Share (6) is no tab and opens
		// a chooser instead.
		String[] addresses = { null, "https://api.gameportal.example/?ct=onlineservice&ac=question&u=", null,
				server + "gonglue?", server + "bbs?&", server + "page5?" };
		AccountActivity centre = null;
		for (int tab = 0; tab < addresses.length; tab++) {
			centre = openItem(menu, tab);
			assertEquals(tab, container(centre).accountView.pager.getCurrentItem());
			Object page = container(centre).accountView.pageViews.get(tab).getTag();
			assertEquals(addresses[tab] != null, page instanceof WebView);
			assertTrue(addresses[tab] == null || ((WebView) page).getUrl().startsWith(addresses[tab]));
			assertTrue(addresses[tab] == null || !((WebView) page).getSettings().getSavePassword());
		}
		menu.getChildAt(SHARE).findViewById(id("kkk_float_icon")).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("下载地址：" + server + "download/wuhujiang.apk"));
		centre = openItem(menu, FORUM);
		WebView forum = (WebView) container(centre).accountView.pageViews.get(FORUM).getTag();
		Uri address = Uri.parse(forum.getUrl());
		// The key is the odd characters of the digest of "s". Decrypting "u" with it gives
		// "name|password", trimmed of padding.
		String key = StringUtils.takeOddChars(Digest.digest(address.getQueryParameter("s")));
		assertEquals("player01|secret1", AesCbcCipher.decrypt(address.getQueryParameter("u"), key).trim());
		// With two history entries, the first back returns to the forum page, and only the second
		// finishes the centre.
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
		// In this test view 2 opens binding and view 4 unbinding; only one of them is visible at a
		// time.
		click(centre.findViewById(2));
		((TextView) account.bindPhoneView.findViewById(id("kkk_binding_phNum"))).setText("13800000000");
		confirmPhone(account.bindPhoneView, "13800000000", null);
		await("the unbind item", () -> centre.findViewById(4).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, centre.findViewById(2).getVisibility());
		assertEquals("13800000000", KkkServer.mobile("player01"));
		TextView countdown = (TextView) account.bindPhoneView.findViewById(id("kkk_binding_getAuthCode"));
		// Ninety seconds on the main looper's clock end the countdown and enable the button again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		assertEquals("获取验证码", countdown.getText().toString());
		assertTrue(countdown.isEnabled());
		click(centre.findViewById(4));
		confirmPhone(account.unbindPhoneView, "13800000000", null);
		await("the bind item", () -> centre.findViewById(2).getVisibility() == View.VISIBLE);
		assertEquals("", KkkServer.mobile("player01"));
	}

	@Test
	public void aChangedPasswordIsKeptForTheNextLoginAndTheSameOneIsRefused() throws Exception {
		AccountActivity centre = openCentre("", ACCOUNT);
		click(centre.findViewById(1));
		// The same password is refused on the device; the server is never called.
		changePassword(centre, "secret1");
		assertEquals("新密码与旧密码不能相同", ShadowToast.getTextOfLatestToast());
		assertFalse(KkkServer.calls.contains("changepwd"));
		changePassword(centre, "newpass1");
		awaitToast("密码修改成功");
		View panel = accountPanel(centre).changePasswordView;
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
		final AccountStore sessions = AccountStore.getInstance(activity);
		// loadSessions can be null until the save happens. A single entry shows the new password
		// replaced the old session rather than adding one.
		await("the saved account", () -> sessions.loadSessions() != null && "newpass1".equals(sessions.loadSessions()[0].password));
		assertEquals(1, sessions.loadSessions().length);
	}

	@Test
	public void giftsPageInAndAReceivedGiftIsInMyGiftsWithItsCode() throws Exception {
		AccountActivity centre = openCentre("", GIFTS);
		final ListView gifts = awaitGifts(centre);
		// The newbie-card header, the first page of 10 gifts and the footer.
		assertEquals(1 + 10 + 1, gifts.getCount()); // the newbie-card header, a page, the footer
		receive(gifts, 1);
		await("the receipt", () -> dialogText().contains("领取成功！请到已领取礼包查看。"));
		scrollToEnd(gifts);
		// The second page adds 2 gifts, giving 12 in all.
		await("the second page", () -> gifts.getCount() == 1 + 12 + 1);
		click(centre, "kkk_gift_list_my");
		final ListView mine = giftList(centre, 1);
		await("my gifts", () -> mine.getAdapter() != null);
		View gift = mine.getAdapter().getView(0, null, mine);
		assertEquals("礼包1", ((TextView) gift.findViewById(id("kkk_gift_name"))).getText().toString());
		TextView code = (TextView) gift.findViewById(id("kkk_account_gift_code"));
		code.performLongClick();
		assertEquals(code.getText().toString(), clipboard(centre));
		assertFalse(code.getText().toString().isEmpty());
		click(centre, "kkk_gift_list");
		scrollToEnd(gifts);
		// Scrolling to the end with every page loaded only brings the end toast.
		awaitToast("亲，已经到底了~~");
	}

	@Test
	public void aNewbieCardIsReceivedOnTheChosenServerAndItsCodeCopied() throws Exception {
		AccountActivity centre = openCentre("", GIFTS);
		receive(awaitGifts(centre), 0);
		// Two servers are listed; the first is chosen.
		assertEquals(2, chooseServer(0));
		await("the card", () -> dialogText().startsWith("兑换码："));
		// The first line of the dialog is the code after its label.
		String card = dialogText().split("\n")[0].substring("兑换码：".length());
		// Taps every button in the dialog; one of them copies the code.
		for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
			if (view instanceof Button) {
				view.performClick();
			}
		}
		assertEquals(card, clipboard(centre));
		// Server "1" has 99 newbie cards left after this one.
		assertEquals(99, (int) KkkServer.cardsLeft.get("1"));
	}

	@Test
	public void theMenuHasAllItsItemsBeforeItsIconsAreDownloaded() throws Exception {
		// Images are cut after 20 bytes, so no icon finishes; the menu must still list all 7
		// items.
		KkkServer.cutImagesAt = 20;
		assertEquals(7, tapIcon(showFloatIcon("")).getChildCount());
	}

	@Test
	public void theConfigurationsIconsAreDownloadedIntoTheCacheAndShownInTheMenu() throws Exception {
		ViewGroup menu = openMenu(showFloatIcon(""));
		for (File icon : awaitIcons().listFiles()) {
			String name = icon.getName();
			// Cache names carry the item's prefix, e.g. "_0_menu0.png" is served as "menu0.png".
			assertArrayEquals(name, served(name.replaceFirst("_\\d+_", "")), Files.readAllBytes(icon.toPath()));
		}
		assertEquals(4, iconJob(CUSTOM, true).getState());
		ImageView item = (ImageView) menu.getChildAt(CUSTOM).findViewById(id("kkk_float_icon"));
		assertTrue(((BitmapDrawable) item.getDrawable().getCurrent()).getBitmap() != null);
	}

	@Test
	public void anInterruptedIconDownloadResumesWhereItStopped() throws Exception {
		KkkServer.cutImagesAt = 20;
		startGame();
		awaitInit();
		await("the broken download", () -> iconJob(0, false) != null && iconJob(0, false).getState() == 5);
		File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/3kwan/cache");
		// The first 20 bytes stay in the ".part" file, and the resumed request asks for bytes=20-.
		assertEquals(20, new File(cache, "_0_menu0.png.part").length());
		// -1 lets images be served whole again.
		KkkServer.cutImagesAt = -1;
		SDKInterface.showChannelCenterSprite(9);
		idle();
		await("the resumed download", () -> iconJob(0, false).getState() == 4);
		assertTrue(KkkServer.images.contains("/img/menu0.png bytes=20-"));
		assertArrayEquals(served("menu0.png"), Files.readAllBytes(new File(cache, "_0_menu0.png").toPath()));
	}

	@Test
	public void aWrongCodeOrARefusedPasswordChangeLeavesTheAccountAsItWas() throws Exception {
		AccountActivity centre = openCentre("", ACCOUNT);
		View bind = centre.findViewById(2);
		click(bind);
		View panel = accountPanel(centre).bindPhoneView;
		((TextView) panel.findViewById(id("kkk_binding_phNum"))).setText("13800000000");
		// "000000" is a code the server refuses.
		confirmPhone(panel, "13800000000", "000000");
		awaitToast("验证码错误");
		assertEquals("", KkkService.currentAccount.mobile);
		assertEquals("", KkkServer.mobile("player01"));
		container(centre).backButton.performClick();
		assertEquals(View.VISIBLE, bind.getVisibility());
		// The server's password changes, while the device still holds secret1, so the change is
		// refused as a wrong old password.
		KkkServer.addAccount("player01", "changed1", ""); // the password was changed elsewhere
		click(centre.findViewById(1));
		changePassword(centre, "newpass1");
		awaitToast("原密码错误");
		assertEquals("secret1", KkkService.currentAccount.password);
	}

	@Test
	public void refusedGiftsAndCardsShowTheServersMessage() throws Exception {
		ListView gifts = awaitGifts(openCentre("", GIFTS));
		receive(gifts, 1);
		await("the receipt", () -> dialogText().contains("领取成功"));
		receive(gifts, 1);
		awaitToast("您已领取过该礼包");
		receive(gifts, 0);
		chooseServer(1);
		await("the refusal", () -> dialogText().startsWith("该服新手卡已领完"));
		receive(gifts, 0);
		final ListView servers = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "serverList");
		await("the servers", () -> servers.getAdapter() != null);
		// The list is already loaded, so the failure comes from the receive request itself.
		setNetwork(false); // the connection drops before a server is chosen
		chooseServer(0);
		await("the failure", () -> dialogText().startsWith("领取失败"));
	}

	@Test
	public void withoutGiftsTheDotIsHiddenAndTheListsAreEmpty() throws Exception {
		KkkServer.gifts.clear();
		View icon = showFloatIcon("");
		await("the hidden dot", () -> icon.findViewById(id("kkk_icon_dot")).getVisibility() == View.GONE);
		AccountActivity centre = openItem(openMenu(icon), GIFTS);
		// With no gifts only the header and footer rows remain.
		assertEquals(1 + 1, awaitGifts(centre).getCount()); // the newbie-card header and the footer
		click(centre, "kkk_gift_list_my");
		awaitToast("亲，你还没有领取礼包哦~~");
		assertNull(giftList(centre, 1).getAdapter());
	}
}
