// Stand-in for the TianWan (天玩) game SDK (com.tmgame): only the members the project calls.
// There is no TianWan account service here: init answers 100 when the cp id and app id are set; login answers
// 100 and then getClientInfo gives the stand-in account (a test may set it, or set the code the next logins
// answer with); pay answers 101 (not paid) unless a test sets it paid. Answers come on the main looper.
package com.tmgame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tmgame.bean.ClientInfo;
import com.tmgame.bean.GameParamInfo;
import com.tmgame.bean.PayerInfo;
import com.tmgame.utils.TMOrientation;

public class TMGameSDK {
	public static final int SUCCESS = 100;
	public static final int FAIL = 101;

	/** The account a login answers with; a test may replace it. */
	public static String loginName = "tw80001";
	public static String loginKey = "tianwan-key";
	/** The code the next logins answer with; a test may set FAIL. */
	public static int loginCode = SUCCESS;
	private static boolean paid;

	private static TMGameSDK instance;
	private GameParamInfo gameParamInfo;
	private ClientInfo clientInfo;

	public static synchronized TMGameSDK defaultSDK() {
		if (instance == null) {
			instance = new TMGameSDK();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setOrientation(TMOrientation orientation) {
	}

	public void initSDK(Activity activity, boolean debug, GameParamInfo info, TMCallBackListener listener) {
		gameParamInfo = info;
		boolean ok = !TextUtils.isEmpty(info.getCpId()) && !TextUtils.isEmpty(info.getAppId());
		answer(listener, ok ? SUCCESS : FAIL);
	}

	public void login(Activity activity, TMCallBackListener listener) {
		int code = gameParamInfo == null ? FAIL : loginCode;
		clientInfo = code == SUCCESS ? new ClientInfo(loginName, loginKey) : null;
		answer(listener, code);
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public void pay(Activity activity, PayerInfo payerInfo, TMCallBackListener listener) {
		answer(listener, paid && clientInfo != null && !TextUtils.isEmpty(payerInfo.getCpInfos()) ? SUCCESS : FAIL);
	}

	public void exitSDK(Activity activity) {
		clientInfo = null;
	}

	private static void answer(final TMCallBackListener listener, final int code) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.callback(code, code == SUCCESS ? "成功" : "失败");
			}
		});
	}
}
