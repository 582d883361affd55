/*
 * Tests channel 33, where login first shows the game's LoginDialog and the button clicked picks
 * which account type WGPlatform logs in with. WGPlatform's static loginFlag, openId and tokens
 * script the SDK, and UnipayPlugAPI's paid flag scripts pay. The overridden login() sends the
 * inherited helpers through the first button. A successful login also saves the pay token on the
 * server, and paid orders are reported through tencentPayResult, whose login_type and openkey show
 * which login was used.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import cn.draritro.commonsdk.util.LoginDialog;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Channel 33 (Yaowan's Tencent MSDK channel): the game's activity is a QQBaseActivity; the player picks QQ or WeChat. */
public class CommonSdkYaowanQqTest extends ChannelTestBase {
	@Before
	public void selectYaowanQq() throws Exception {
		// This channel's settings are set one by one with setMetaData instead of through
		// selectChannel's key list.
		selectChannel(33);
		setMetaData("COMMONSDK_QQ_DATA", "1101234567,qq_app_key,wx1234567890abcdef,wx_app_key");
		setMetaData("COMMONSDK_APPID", "1450000001");
		setMetaData("COMMONSDK_SERVER_ID", "1");
		WGPlatform.loginFlag = WGPlatform.FLAG_SUCCESS;
		WGPlatform.openId = uid;
		UnipayPlugAPI.setPaid(false);
	}

	/** Lua's login shows LoginDialog, whose buttons are QQ (0) and WeChat (1). */
	private LoginDialog loginDialog() {
		SDKInterface.gotoSDKLogIn(5);
		idle();
		return (LoginDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * The buttons are reached through the parent of the view with id 1, and button indexes that
	 * parent's children. So 0 and 1 follow the dialog's child order.
	 */
	private JSONObject loginWith(int button) throws Exception {
		((ViewGroup) loginDialog().findViewById(1).getParent()).getChildAt(button).performClick();
		return lua("5 ");
	}

	@Override
	protected JSONObject login() throws Exception {
		// Overriding login() makes the inherited helpers log in through button 0.
		return loginWith(0);
	}

	@Test
	public void initFailsWithoutTheQqData() throws Exception {
		initFails("COMMONSDK_QQ_DATA", null, "初始化失败 缺少参数");
	}

	@Test
	public void qqLoginSavesTheUserAndPayReportsThePaidResult() throws Exception {
		startGame();
		loginAs(uid);
		assertEquals("yaowanqq", server("login", "uid", uid).get("channel"));
		// The save_user_info record for the openid carries WGPlatform.payToken as pay_token.
		assertEquals(WGPlatform.payToken, server("save_user_info", "openid", uid).get("pay_token"));
		assertEquals("-2", pay("600").getString("statusCode"));
		UnipayPlugAPI.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		// Both pay calls create an order, so two are expected, and the second, paid one is
		// checked.
		assertEquals("yaowanqq", server("create_order", "uid", uid, 2).get(1).get("channel"));
		JSONObject result = tencentPayResult("yaowanqq");
		assertEquals("qq", result.getString("login_type"));
		// The 600 sent by Lua reaches the pay result as 6.
		assertEquals(6, result.getInt("amount"));
	}

	@Test
	public void wechatLoginPaysWithTheWechatToken() throws Exception {
		startGame();
		assertEquals(uid, loginWith(1).getString("userId"));
		UnipayPlugAPI.setPaid(true);
		assertEquals("0", pay("600").getString("statusCode"));
		JSONObject result = tencentPayResult("yaowanqq");
		assertEquals("wx", result.getString("login_type"));
		// With login_type wx, the openkey is WGPlatform.accessToken.
		assertEquals(WGPlatform.accessToken, result.getString("openkey"));
	}

	@Test
	public void closedDialogCancelFailureAndNoClient() throws Exception {
		startGame();
		loginDialog().cancel();
		// Closing the dialog without a choice answers 2, the cancel code.
		assertEquals("2", lua("5 ").getString("statusCode"));
		// Flag 2002 on button 1 also answers 2, flag 1002 on button 0 answers -1, and flag 1004
		// answers -2 and shows the toast checked at the end.
		WGPlatform.loginFlag = 2002;
		assertEquals("2", loginWith(1).getString("statusCode"));
		WGPlatform.loginFlag = 1002;
		assertEquals("-1", loginWith(0).getString("statusCode"));
		WGPlatform.loginFlag = 1004;
		assertEquals("-2", loginWith(0).getString("statusCode"));
		assertEquals("没有安装客户端或者版本太低,请先下载客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleDataAndStatusReachTheServer() throws Exception {
		roleDataAndStatusReachTheServerAfterLogin("yaowanqq");
	}
}
