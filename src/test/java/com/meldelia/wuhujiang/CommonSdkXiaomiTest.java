/*
 * Tests channel 11 end to end. SDKInterface is called as Lua would call it, and the MiCommplatform
 * stub scripts login and pay. SdkServer records the login, notice, order, extend_data and status
 * requests, and Cocos2dxLuaJavaBridge carries the answers back. @Before clears the adapter's
 * static accountInfo by reflection, so a login kept from one test does not reach the next. The
 * tests cover the notice dialog that delays the login answer, cancel and failure codes, pay before
 * login and with a zero amount, role data at three stages, the account centre, the exit dialog and
 * status reporting around exit.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.channel.XiaomiSdkAdapter;
import cn.draritro.commonsdk.util.NoticeDialog;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.SdkServer;

/** The common SDK with channel 11 (Xiaomi), selected by meta-data, as Lua drives it through SDKInterface. */
public class CommonSdkXiaomiTest extends ChannelTestBase {
	@Before
	public void selectXiaomi() throws Exception {
		selectChannel(11, "COMMONSDK_KEY_ID_MI", "2882303761517000000,5601700000000");
		MiCommplatform.loginCode = MiCommplatform.LOGIN_SUCCESS;
		MiCommplatform.setPaid(false);
		// MiAccountInfo takes a numeric id, so uid must parse as a long here.
		MiCommplatform.account = new MiAccountInfo(Long.parseLong(uid), "player" + uid);
		// The field is static, which is why set is given a null target. Setting it to null undoes
		// any login kept in the adapter from an earlier test.
		Field account = XiaomiSdkAdapter.class.getDeclaredField("accountInfo");
		account.setAccessible(true);
		account.set(null, null);
	}

	@Test
	public void initFailsWithoutTheChannelKeys() throws Exception {
		initFails("COMMONSDK_KEY_ID_MI", null, "初始化失败");
	}

	@Test
	public void loginReportsTheUserAndAnswersLua() throws Exception {
		startGame();
		JSONObject result = loginAs(uid);
		assertEquals("player" + uid, result.getString("userName"));
		assertEquals("11", result.getString("platformChanleId"));
		assertEquals("mi", server("login", "uid", uid).get("channel"));
		// Login also sends a notice request, and it too is tagged with channel mi.
		assertEquals("mi", SdkServer.requests("notice").get(0).get("channel"));
	}

	@Test
	public void loginWithANoticeAnswersAfterItsConfirm() throws Exception {
		// Giving the server a notice makes login show a NoticeDialog before it answers Lua.
		SdkServer.setNotice("公告", "今晚维护");
		startGame();
		SDKInterface.gotoSDKLogIn(5);
		// The dialog appears only after the notice request returns. The loop therefore idles every
		// 20 ms, for up to 10 seconds, until the latest dialog is a NoticeDialog.
		for (long end = System.currentTimeMillis() + 10000; !(ShadowDialog.getLatestDialog() instanceof NoticeDialog)
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
		}
		Dialog notice = ShadowDialog.getLatestDialog();
		ArrayList<View> confirm = new ArrayList<View>();
		// The confirm button is found by its text 确定 (OK) rather than by an id.
		notice.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
		confirm.get(0).performClick();
		// After the confirm click, the login answer carries status 1, not the 0 of a plain login,
		// and the dialog is dismissed.
		assertEquals("1", lua("5 ").getString("statusCode"));
		assertFalse(notice.isShowing());
	}

	@Test
	public void aMalformedOrEmptyNoticeStillLogsIn() throws Exception {
		startGame();
		// A reply that is not JSON, and then JSON with no notice in it, must each still let the
		// login complete.
		SdkServer.setReply("notice", "<html>");
		loginAs(uid);
		SdkServer.setReply("notice", "{\"state\":true}");
		loginAs(uid);
	}

	@Test
	public void loginCancelAndFailureAnswerLua() throws Exception {
		startGame();
		// On this channel, cancel and failure both answer -1.
		MiCommplatform.loginCode = MiCommplatform.LOGIN_CANCEL;
		login("-1");
		MiCommplatform.loginCode = MiCommplatform.LOGIN_FAIL;
		login("-1");
	}

	@Test
	public void payCreatesAnOrderAndAnswersUnpaidUnlessPaid() throws Exception {
		startGame();
		login();
		assertEquals("mi", payAnswersUnpaidUnlessPaid(uid, "-2", () -> MiCommplatform.setPaid(true)).get("channel"));
	}

	@Test
	public void payFailsBeforeLoginAndOnAServerError() throws Exception {
		startGame();
		// Pay before login is refused with -1 and 请先登录 (please log in first).
		JSONObject result = pay("600");
		assertEquals("-1", result.getString("statusCode"));
		assertEquals("请先登录", result.getString("desc"));
		login();
		// An amount of 0 ends in -1 with 下单失败 (order failed).
		result = pay("0");
		assertEquals("-1", result.getString("statusCode"));
		assertEquals("下单失败", result.getString("desc"));
	}

	@Test
	public void roleDataReachesTheServer() throws Exception {
		startGame();
		login();
		// The shared role fields are built once and wrapped with a different roleLevel for each
		// call, so the three records differ only in level.
		String role = "\"roleId\":\"r" + uid + "\",\"roleName\":\"关羽\",\"serverId\":\"s1\",\"serverName\":\"一服\"";
		SDKInterface.notifyRoleCreate("{" + role + ",\"roleLevel\":\"1\"}");
		server("extend_data", "role_id", "r" + uid);
		// The level-up JSON carries only roleLevel, yet its record is still found under the role
		// id. The role fields from the create call are therefore kept and reused.
		SDKInterface.notifyRoleLevelUp("{\"roleLevel\":\"2\"}");
		// The trailing count asks for that many extend_data records for the role, so 2 includes
		// the one from the create call.
		server("extend_data", "role_id", "r" + uid, 2);
		SDKInterface.loginServer("{" + role + ",\"roleLevel\":\"3\"}");
		List<Map<String, String>> data = server("extend_data", "role_id", "r" + uid, 3);
		// Records come back in call order, so record i has level i + 1: create gives 1, level-up
		// gives 2 and server login gives 3. All three carry the same uid, server and role name.
		for (int i = 0; i < 3; i++) {
			assertEquals("" + (i + 1), data.get(i).get("role_level"));
			assertEquals(uid, data.get(i).get("uid"));
			assertEquals("s1", data.get(i).get("server_id"));
			assertEquals("关羽", data.get(i).get("role_name"));
		}
	}

	@Test
	public void switchAccountAnswersTheSwitchCallback() throws Exception {
		startGame();
		switchTo(uid);
	}

	@Test
	public void accountCentreExitAndAntiAddictionReachTheChannel() throws Exception {
		startGame();
		SDKInterface.gotoSDKAccountCenter();
		idle();
		// The account centre starts the SDK's window activity, identified here by its intent
		// action.
		assertEquals("com.xiaomi.sdk.window.SHOW_ACTIVITY", shadowOf(activity).getNextStartedActivity().getAction());
		// The back key opens the exit confirmation dialog.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The anti-addiction check on callback 11 must send nothing back on this channel. The loop
		// drains every pending bridge event, waiting up to 200 for each, and fails on any event
		// starting with 11.
		SDKInterface.checkAntiaddictedStatus(11);
		idle();
		for (String event; (event = Cocos2dxLuaJavaBridge.next(200)) != null;) {
			assertFalse(event, event.startsWith("11 "));
		}
	}

	@Test
	public void statusReachesTheServerAndExitReleasesTheChannel() throws Exception {
		startGame();
		login();
		// Status 3 from the game logic is posted to the server for this uid.
		SDKInterface.notifySdkByGameLogic("{\"status\":\"3\"}");
		assertEquals("3", server("status", "uid", uid).get("status"));
		reportThreadsEnd();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// Confirming exit releases the channel, so the later reportStatus(4) must send nothing.
		// After a 300 ms wait, the server still holds exactly one status record.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		CommonSdkManger.getInstance().reportStatus(4);
		Thread.sleep(300);
		assertEquals(1, server("status", "uid", uid, 1).size());
	}
}
