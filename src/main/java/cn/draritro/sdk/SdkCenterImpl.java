/*
 * Keeps the init info and float icon position between calls. init stores them, starts KkkService
 * and runs its SDK init on a TaskExecutor thread. Later calls use the stored from id, game id and
 * orientation to launch the login or charge activity or to show the logo window. release undoes
 * this: it removes the window, clears the login flag, sends a log action in the background and
 * stops the service.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.DebugLog;

/**
 * SdkCenterManger 的实现：初始化、登录界面、充值界面、悬浮窗和注销
 */
class SdkCenterImpl {
	/**
	 * Starts as an empty KkkinitInfo, so calls made before init read its values instead of hitting
	 * a null reference.
	 */
	private KkkinitInfo initInfo = new KkkinitInfo();
	/**
	 * {x, y} of the logo window. init sets it, and createFloatView can replace it.
	 */
	private int[] location = new int[2];

	void init(final Activity activity, KkkinitInfo info) {
		initInfo = info;
		location = new int[] { info.getxLocation(), info.getyLocation() };
		activity.startService(new Intent(activity, KkkService.class));
		// The lambda reads the initInfo field when it runs, not the info argument. A second init
		// before it executes would change which values it uses.
		TaskExecutor.getInstance().execute(() -> KkkService.initSdk(activity, initInfo.getFromId(), initInfo.getGameId()));
	}

	void showLoginView(Activity activity, LoginCallBack callBack) {
		// The callback is set before the activity starts, so it is in place when the login screen
		// runs.
		LoginAcitivity.setLoginCallBack(callBack);
		Intent intent = new Intent(activity, LoginAcitivity.class);
		intent.putExtra("fromid", initInfo.getFromId());
		intent.putExtra("gameid", initInfo.getGameId());
		intent.putExtra("commonIsLand", initInfo.isLandS());
		activity.startActivity(intent);
	}

	void showReloginView(Activity activity, LoginCallBack callBack) {
		// Clears the login flag and removes the logo window before showing login, so the old
		// account's window doesn't stay up.
		KkkService.loggedIn = false;
		FloatWindowManager.removeLogoWindow(activity);
		showLoginView(activity, callBack);
	}

	void showChargeView(Activity activity, KkkPayInfo payInfo) {
		Intent intent = new Intent(activity, ChargeAcitivity.class);
		intent.putExtra("from_id", initInfo.getFromId());
		intent.putExtra("game_id", initInfo.getGameId());
		intent.putExtra("uid", payInfo.getUid());
		intent.putExtra("fee", payInfo.getAmount());
		intent.putExtra("area_id", payInfo.getServerId());
		intent.putExtra("area_name", payInfo.getServerName());
		intent.putExtra("role_id", payInfo.getRoleId());
		intent.putExtra("callback_info", payInfo.getCallbackInfo());
		intent.putExtra("notify_url", payInfo.getCallbackURL());
		intent.putExtra("timestamp", payInfo.getTimesTamp());
		intent.putExtra("sign", payInfo.getSin());
		intent.putExtra("userName", payInfo.getUserName());
		// true for any positive amount: 600 gives true, 0 gives false.
		intent.putExtra("pay_type", payInfo.getAmount() > 0);
		activity.startActivity(intent);
	}

	void controlFlowView(Activity activity, boolean visible) {
		if (visible) {
			FloatWindowManager.createLogoWindow(activity, location, initInfo.getFromId(), initInfo.getGameId());
		} else {
			FloatWindowManager.removeLogoWindow(activity);
		}
	}

	void createFloatView(int[] location) {
		// Keeps the caller's array itself and doesn't redraw. The new position applies on the next
		// controlFlowView(activity, true).
		this.location = location;
	}

	void setDebuggable(boolean debug) {
		// A static flag, so it changes logging for every user of DebugLog.
		DebugLog.enabled = debug;
	}

	void release(final Context context) {
		FloatWindowManager.removeLogoWindow(context);
		KkkService.loggedIn = false;
		// The log action runs on an executor thread and may finish after the service is stopped on
		// the next line.
		TaskExecutor.getInstance().execute(() -> ApiClient.getInstance(context).sendLogAction());
		context.stopService(new Intent(context, KkkService.class));
	}
}
