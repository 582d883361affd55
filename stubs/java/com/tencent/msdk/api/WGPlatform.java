// Stand-in for Tencent MSDK (com.tencent.msdk): only the members the project calls. There is no QQ or WeChat
// client and no login service here: WGLogin answers OnLoginNotify, on the main looper, with the stand-in
// account (a test may set it, or set the flag the next logins answer with: 1001/2002 cancelled, 1002/2004
// failed...). No client ever wakes the game up.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.msdk.consts.EPlatform;

public class WGPlatform {
	public static final int FLAG_SUCCESS = 0;
	public static final int FLAG_QQ_LOGIN_FAIL = 1002;
	public static final int FLAG_WX_LOGIN_FAIL = 2004;

	/** The stand-in account; a test may replace it. */
	public static String openId = "5F3A1B2C4D6E7F80";
	public static String accessToken = "msdk_access_token";
	public static String payToken = "msdk_pay_token";
	/** The flag the next logins answer with; a test may set a cancel or failure flag. */
	public static int loginFlag = FLAG_SUCCESS;

	private static MsdkBaseInfo baseInfo;
	private static WGPlatformObserver observer;
	private static LoginRet loginRecord;

	public static void Initialized(Activity activity, MsdkBaseInfo info) {
		baseInfo = info;
	}

	public static void WGSetPermission(int permission) {
	}

	public static void WGSetObserver(WGPlatformObserver platformObserver) {
		observer = platformObserver;
	}

	public static void handleCallback(Intent intent) {
	}

	public static boolean wakeUpFromHall(Intent intent) {
		return false;
	}

	public static boolean IsDifferentActivity(Activity activity) {
		return false;
	}

	public static void onDestory(Activity activity) {
	}

	public static void WGLogin(EPlatform platform) {
		final LoginRet ret = new LoginRet();
		ret.platform = platform.val();
		boolean qq = platform == EPlatform.ePlatform_QQ;
		String appId = baseInfo == null ? null : qq ? baseInfo.qqAppId : baseInfo.wxAppId;
		ret.flag = TextUtils.isEmpty(appId) ? (qq ? FLAG_QQ_LOGIN_FAIL : FLAG_WX_LOGIN_FAIL) : loginFlag;
		if (ret.flag == FLAG_SUCCESS) {
			ret.open_id = openId;
			ret.pf = qq ? "desktop_m_qq-" + appId + "-android" : "desktop_m_wx-" + appId + "-android";
			ret.pf_key = Integer.toHexString((ret.pf + openId).hashCode());
			ret.token.add(new TokenRet(qq ? 1 : 3, accessToken));
			if (qq) {
				ret.token.add(new TokenRet(2, payToken));
			}
			loginRecord = ret;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				observer.OnLoginNotify(ret);
			}
		});
	}

	public static void WGLogout() {
		loginRecord = null;
	}

	/**
	 * Fills ret with the account logged in last and returns its platform (ePlatform_None if none).
	 */
	public static int WGGetLoginRecord(LoginRet ret) {
		if (loginRecord == null) {
			return EPlatform.ePlatform_None.val();
		}
		ret.flag = loginRecord.flag;
		ret.platform = loginRecord.platform;
		ret.open_id = loginRecord.open_id;
		ret.pf = loginRecord.pf;
		ret.pf_key = loginRecord.pf_key;
		ret.token = loginRecord.token;
		return loginRecord.platform;
	}
}
