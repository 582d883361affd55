/*
 * Checks what the login, register and find-password screens refuse, and the message each refusal
 * shows as the latest toast. The cases fall into three groups: input the screens reject before any
 * request is sent, server refusals that reach Lua callback 5 with statusCode "1", and actions
 * taken with no network. Most checks read the toast straight after a click. Checks that must wait
 * for a background server reply go through awaitToast instead. KkkServer.calls shows which
 * requests were actually sent.
 */
package com.meldelia.wuhujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import cn.draritro.sdk.LoginAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkserver.KkkServer;

/** What the 3k SDK's login screens check before calling the server, and what they do with its refusals. */
public class KkkLoginRulesTest extends KkkTestBase {

	/**
	 * Polls until the latest toast has exactly this text, for messages that only appear after a
	 * background reply.
	 */
	private void awaitToast(final String text) throws Exception {
		await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens find-password and asks for a code for the account and phone. */
	private void requestCode(LoginAcitivity login, String name, String phone) {
		// The find-password page has to be open before its fields can be filled; the last click
		// sends the code request.
		click(login, "kkk_login_pickup_password");
		type(login, "kkk_find_pwd_username", name);
		type(login, "kkk_find_pwd_ph", phone);
		click(login, "kkk_find_pwd_security_code_tv");
	}

	@Test
	public void badInputIsRefusedBeforeAnyCall() throws Exception {
		startGame();
		LoginAcitivity login = openLogin();
		// Each row holds name, password and the expected toast: "play1" is 5 characters and
		// "player0123456789012345" is 22, so both fall outside 6-20; "12345" is one short of the
		// 6-character minimum.
		String[][] cases = { { "", "secret1", "账号和密码不能为空" }, { "play1", "secret1", "有效账号为6-20位" },
				{ "player0123456789012345", "secret1", "有效账号为6-20位" },
				{ "player01", "12345", "密码不能少于6位且不能大于32位" }, { "player01", "密码是秘密的", "密码不能包含中文" } };
		for (String[] input : cases) {
			login(login, input[0], input[1]);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
		}
		// With the agreement box still unchecked, the register button gives the agreement toast
		// before the name is looked at.
		click(login, "kkk_reg_btn");
		click(login, "kkk_register_agree_btn");
		assertEquals("请勾选<3k玩网络服务协议>，谢谢！", ShadowToast.getTextOfLatestToast());
		((CheckBox) view(login, "kkk_register_acceptAgreement")).setChecked(true);
		type(login, "kkk_register_username", "1player");
		click(login, "kkk_register_agree_btn");
		assertEquals("帐号必须以字母开头", ShadowToast.getTextOfLatestToast());
		// Neither request name is in the log, so every refusal above came from the screens alone.
		assertFalse(KkkServer.calls.contains("init_login") || KkkServer.calls.contains("init_register"));
	}

	@Test
	public void serverRefusalsShowTheServersMessage() throws Exception {
		KkkServer.addAccount("player01", "secret1", "13800000000");
		startGame();
		final LoginAcitivity login = openLogin();
		login(login, "nobody01", "secret1");
		// lua(5) waits for the login callback; "1" is the failed status that the server-side
		// refusals produce.
		assertEquals("1", lua(5).getString("statusCode"));
		assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
		login(login, "player01", "wrong12");
		assertEquals("1", lua(5).getString("statusCode"));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		click(login, "kkk_reg_btn");
		type(login, "kkk_register_username", "player01");
		((CheckBox) view(login, "kkk_register_acceptAgreement")).setChecked(true);
		click(login, "kkk_register_agree_btn");
		assertEquals("1", lua(5).getString("statusCode"));
		assertEquals("该账号已被注册", ShadowToast.getTextOfLatestToast());
		// Going back to the login page shows the find-password link again, which click requires.
		click(login, "kkk_register_exit_btn");
		requestCode(login, "player01", "13900000000");
		awaitToast("账号与手机号不匹配");
		// Only the phone is retyped; the account name from requestCode stays in its field.
		type(login, "kkk_find_pwd_ph", "13800000000");
		click(login, "kkk_find_pwd_security_code_tv");
		awaitToast("验证码已发送");
		// A non-numeric code is refused at once, so its toast is read directly; the numeric guess
		// below needs awaitToast.
		type(login, "kkk_find_pwd_security_code_et", "abcdef");
		click(login, "kkk_find_pwd_ok");
		assertEquals("请获取正确的验证码", ShadowToast.getTextOfLatestToast());
		// Picks a six-digit code that surely differs from the one sent: if the last code is
		// "111111" it types "222222", otherwise "111111".
		type(login, "kkk_find_pwd_security_code_et", KkkServer.lastCode("13800000000").equals("111111") ? "222222" : "111111");
		click(login, "kkk_find_pwd_ok");
		awaitToast("验证码错误");
	}

	@Test
	public void withoutANetworkNothingIsSent() throws Exception {
		KkkServer.addAccount("player01", "secret1", "13800000000");
		startGame();
		LoginAcitivity login = openLogin();
		setNetwork(false);
		login(login, "player01", "secret1");
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
		// Both checks expect the same text, so the toast is cleared to stop the first one from
		// satisfying the second.
		ShadowToast.reset();
		requestCode(login, "player01", "13800000000");
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertFalse(KkkServer.calls.contains("init_login") || KkkServer.calls.contains("sendyzm"));
	}
}
