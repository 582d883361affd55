/*
 * Drives the SDK's init, login, register, password-reset and account-switch screens the way Lua
 * does, through SDKInterface calls. Each call names a Lua callback number: 5 for login, 7 for
 * switch account. lua(n) reads the JSON that callback received. Static fields on KkkServer
 * (accounts, notice type, title and content) are set before startGame so the server returns them.
 * Static state on KkkService (loggedIn and its configuration) is read afterwards to see what the
 * SDK kept.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.LoginAcitivity;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.entry.UserSession;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.KkkServer;
import sdkserver.SdkServer;

/** The 3k SDK (channel 0): its init, login and account screens, as Lua drives them through SDKInterface. */
public class KkkLoginTest extends KkkTestBase {

	@Test
	public void initKeepsTheConfigurationAndPrefillsTheDefaultAccount() throws Exception {
		// Saving a session before the game starts lets the login screen fill in that account and
		// password.
		UserSession saved = new UserSession();
		saved.userName = "player01";
		saved.password = "secret1";
		AccountStore.getInstance(RuntimeEnvironment.getApplication()).saveSession(saved);
		startGame();
		awaitInit();
		// The configuration fetched at init keeps its full money list of 7 entries.
		assertEquals(7, KkkService.getGameConfig(activity).moneyList.size());
		LoginAcitivity login = openLogin();
		assertEquals("player01", text(login, "kkk_login_username"));
		assertEquals("secret1", text(login, "kkk_login_pwd"));
	}

	@Test
	public void loginAnswersLuaWithTheUidAndShowsTheNotice() throws Exception {
		// addAccount returns the new uid, which the login callback must repeat as userId.
		String uid = KkkServer.addAccount("player01", "secret1", "");
		KkkServer.noticeTitle = "开服公告";
		LoginAcitivity login = loginWithNotice("2");
		JSONObject result = lua(5);
		assertEquals("0", result.getString("statusCode"));
		assertEquals(uid, result.getString("userId"));
		assertEquals("开服公告", text(login, "kkk_notice_action_title"));
		// The role data and status "3" go to the SDK server; the await below holds until both
		// requests carrying this uid arrive.
		SDKInterface.notifyRoleCreate("{\"roleId\":\"r1\",\"roleName\":\"关羽\",\"roleLevel\":\"1\","
				+ "\"serverId\":\"1\",\"serverName\":\"一服\"}");
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		await("the role data and status on the server", () -> received("extend_data", uid) && received("status", uid));
		reportThreadsEnd();
	}

	/** Starts the game and logs in as player01 with the server's notice of this type. */
	private LoginAcitivity loginWithNotice(String noticeType) throws Exception {
		// The login test uses "2" and checks the notice title view; the maintenance test uses "1"
		// and checks its content view.
		KkkServer.noticeType = noticeType;
		startGame();
		awaitInit();
		LoginAcitivity login = openLogin();
		login(login, "player01", "secret1");
		return login;
	}

	private static boolean received(String ac, String uid) {
		// True when any request the server logged under action ac carries this uid.
		return SdkServer.requests(ac).stream().anyMatch(request -> uid.equals(request.get("uid")));
	}

	@Test
	public void aMaintenanceNoticeShowsItsContent() throws Exception {
		KkkServer.addAccount("player01", "secret1", "");
		KkkServer.noticeContent = "停服维护中";
		LoginAcitivity login = loginWithNotice("1");
		// Waits for the login reply so the notice has been shown before its view is read.
		lua(5);
		assertEquals("停服维护中", text(login, "kkk_notice_maintain_content"));
	}

	@Test
	public void quickRegisterOpensTheNewAccountAfterTheAgreement() throws Exception {
		startGame();
		final LoginAcitivity login = openLogin();
		click(login, "kkk_reg_btn");
		// Quick register fills in a generated name and password; they are read here so the
		// password can be checked on the server afterwards.
		String name = text(login, "kkk_register_username");
		String password = text(login, "kkk_register_pwd");
		click(login, "kkk_register_acceptAgreement_content");
		// The agreement page loads asynchronously, so the test waits until its content view
		// exists.
		await("the agreement", () -> view(login, "kkk_agree_content") != null);
		assertTrue(text(login, "kkk_agree_content").startsWith("3k玩网络服务协议"));
		click(login, "kkk_agree_back");
		((CheckBox) view(login, "kkk_register_acceptAgreement")).setChecked(true);
		click(login, "kkk_register_agree_btn");
		assertEquals("0", lua(5).getString("statusCode"));
		assertEquals(password, KkkServer.password(name));
	}

	@Test
	public void aLoggedInAccountIsOfferedOnTheNextStart() throws Exception {
		// The password contains a double quote, so the test checks it survives the properties file
		// and comes back unchanged.
		KkkServer.addAccount("player01", "se\"cret1", "");
		startGame();
		login(openLogin(), "player01", "se\"cret1");
		lua(5);
		final File saved = new File(Environment.getExternalStorageDirectory(),
				activity.getPackageName() + "/kkk_user_info.properties");
		// Waits for the SDK's background save of the account file to finish.
		await("the saved account", () -> saved.length() > 0);
		// Destroying the activity and clearing the SDK's in-memory state means the account can
		// only come from the saved file.
		controller.pause().stop().destroy();
		clearSdk();
		resetPlatform();
		startGame();
		LoginAcitivity login = openLogin();
		// Empties the name field so that the pick from the list is what fills it.
		type(login, "kkk_login_username", "");
		login.onWindowFocusChanged(true);
		click(login, "kkk_login_pull_down");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		// Exactly one saved account is offered.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("player01", text(login, "kkk_login_username"));
		assertEquals("se\"cret1", text(login, "kkk_login_pwd"));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
		KkkServer.addAccount("player01", "secret1", "13800000000");
		startGame();
		final LoginAcitivity login = openLogin();
		click(login, "kkk_login_pickup_password");
		type(login, "kkk_find_pwd_username", "player01");
		type(login, "kkk_find_pwd_ph", "13800000000");
		click(login, "kkk_find_pwd_security_code_tv");
		// The button text ends with the countdown suffix once the code has been sent.
		await("the code", () -> text(login, "kkk_find_pwd_security_code_tv").endsWith("秒再获取"));
		type(login, "kkk_find_pwd_security_code_et", KkkServer.lastCode("13800000000"));
		click(login, "kkk_find_pwd_ok");
		await("the new password page", () -> view(login, "kkk_reset_pwd") != null);
		type(login, "kkk_reset_pwd", "newpass1");
		click(login, "kkk_reset_pwd_ok");
		await("the login page", () -> view(login, "kkk_login_btn") != null);
		// The old password now fails with "1" and the new one succeeds with "0".
		login(login, "player01", "secret1");
		assertEquals("1", lua(5).getString("statusCode"));
		login(login, "player01", "newpass1");
		assertEquals("0", lua(5).getString("statusCode"));
	}

	@Test
	public void leavingTheLoginScreenReportsCode2() throws Exception {
		startGame();
		LoginAcitivity login = openLogin();
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		idle();
		// The OK button belongs to the dialog's window, so it is looked up there by resource name.
		click(exit.findViewById(login.getResources().getIdentifier("kkk_dialog_ok", "id", login.getPackageName())));
		assertTrue(login.isFinishing());
		// Leaving the login screen sends "2" to the login callback.
		assertEquals("2", lua(5).getString("statusCode"));
	}

	@Test
	public void switchAccountLogsInAnewForTheSwitchCallback() throws Exception {
		KkkServer.addAccount("player01", "secret1", "");
		String second = KkkServer.addAccount("player02", "secret2", "");
		startGame();
		login(openLogin(), "player01", "secret1");
		lua(5);
		// The switch callback has to be registered before switchAccount so that the second login
		// answers on 7.
		SDKInterface.setSwitchAccountCallback(7);
		SDKInterface.switchAccount();
		idle();
		assertFalse(KkkService.loggedIn);
		// The switch logs the player out and starts a new login screen, which is built here from
		// the started intent.
		LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		login(login, "player02", "secret2");
		assertEquals(second, lua(7).getString("userId"));
	}

	@Test
	public void leavingTheGameReleasesTheSdk() throws Exception {
		KkkServer.addAccount("player01", "secret1", "");
		startGame();
		login(openLogin(), "player01", "secret1");
		lua(5);
		assertTrue(KkkService.loggedIn);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// The positive button confirms the game's exit dialog; after that the SDK is logged out,
		// its service stopped and the saved uid preference emptied.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(KkkService.loggedIn);
		assertEquals(KkkService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("3k_uid", null));
	}
}
