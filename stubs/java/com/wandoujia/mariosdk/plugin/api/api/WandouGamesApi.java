// Stand-in for the Wandoujia game SDK (com.wandoujia.mariosdk): only the members the project calls.
// There is no Wandoujia account service here: login answers with the stand-in account (a test may set it, or
// make login answer a cancel, or a failure by setting no account); pay answers failed unless a test sets it
// paid. Every answer comes through the listener passed, on the main looper.
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

public class WandouGamesApi {
	/** The account a login answers with; a test may replace it, or set null to make login fail. */
	public static WandouPlayer account = new WandouPlayer("wdj_1", "wdj_player");
	/** How the next logins finish; a test may set CANCEL. */
	public static LoginFinishType loginType = LoginFinishType.LOGIN;
	private static boolean paid;
	private static boolean pluginReady;

	private WandouPlayer player;

	public static class Builder {
		public Builder(Application application, long appKey, String secretKey) {
		}

		public WandouGamesApi create() {
			return new WandouGamesApi();
		}
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initPlugin(Context context, long appKey, String secretKey) {
		pluginReady = appKey > 0 && !TextUtils.isEmpty(secretKey);
	}

	public void setLogEnabled(boolean enabled) {
	}

	public void init(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void login(final OnLoginFinishedListener listener) {
		final LoginFinishType type = loginType;
		player = pluginReady && type == LoginFinishType.LOGIN ? account : null;
		final UnverifiedPlayer unverified = player == null ? null : new UnverifiedPlayer();
		post(new Runnable() {
			public void run() {
				listener.onLoginFinished(type, unverified);
			}
		});
	}

	public boolean isLoginned() {
		return player != null;
	}

	public WandouPlayer getCurrentPlayerInfo() {
		return player;
	}

	public void logout(final OnLogoutFinishedListener listener) {
		player = null;
		post(new Runnable() {
			public void run() {
				listener.onLoginFinished(LogoutFinishType.LOGOUT);
			}
		});
	}

	public void pay(Activity activity, String goodsName, long money, String orderId, final OnPayFinishedListener listener) {
		final boolean ok = paid && player != null && money > 0 && !TextUtils.isEmpty(orderId);
		final PayResult result = new PayResult();
		post(new Runnable() {
			public void run() {
				if (ok) {
					listener.onPaySuccess(result);
				} else {
					listener.onPayFail(result);
				}
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
