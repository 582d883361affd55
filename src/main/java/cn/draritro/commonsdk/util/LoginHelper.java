/*
 * Reports login outcomes to a CommonSdkCallBack as a CommonBackLoginInfo string plus a status
 * code. onLoginSuccess reports at once when the uid is empty. Otherwise it starts a
 * CheckNoticeTask, which ends in handleLoginSuccess, either directly or after the notice dialog is
 * confirmed. handleLoginSuccess reports status 0 with the platform channel id, then saves the uid
 * on a new thread. onAccountLogin reports status 1 and saves through SaveUidFromLoginRunnable.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

public class LoginHelper {

	public static void notifyLoginResult(Activity activity, CommonSdkCallBack callback, int result) {
		CommonBackLoginInfo info = new CommonBackLoginInfo();
		// Only the timestamp and status are filled in, so the user fields are left unset.
		info.timestamp = System.currentTimeMillis() + "";
		info.statusCode = result;
		callback.loginOnFinish(info.toString(), info.statusCode);
	}

	private void startNoticeCheck(Activity activity, String channel, CommonBackLoginInfo info, CommonSdkCallBack callback) {// 检查公告
		// AsyncTask.execute must be called on the UI thread, so this path needs a main-thread
		// caller.
		new CheckNoticeTask(this, activity, channel, info, callback).execute();
	}

	public static void onLoginSuccess(Activity activity, String uid, String userName, String channel,
			CommonSdkCallBack callback) {

		CommonSdkLogger.log("ShowLoginSucess uid" + uid);

		CommonBackLoginInfo info = new CommonBackLoginInfo();
		info.userId = uid;
		info.userName = userName;
		info.statusCode = 0;
		info.timestamp = System.currentTimeMillis() + "";

		// An empty uid reports status 0 at once, with no notice check, no channel id and no uid
		// save.
		if (TextUtils.isEmpty(uid)) {
			callback.loginOnFinish(info.toString(), info.statusCode);
		} else {
			// 要在主线程中执行UI 逻辑
			LoginHelper login = new LoginHelper();
			login.startNoticeCheck(activity, channel, info, callback);
		}
	}

	static void handleLoginSuccess(Activity activity, String uid, String userName, CommonSdkCallBack callback) {
		CommonBackLoginInfo info = new CommonBackLoginInfo();
		info.userId = uid;
		info.userName = userName;
		info.statusCode = 0;
		info.timestamp = System.currentTimeMillis() + "";
		info.platformChanleId = CommonSdkManger.getInstance().getPlatformChanleId(activity);

		CommonSdkLogger.log(info.toString());
		// The callback fires before the save thread starts, so the caller proceeds without waiting
		// for the uid to be stored.
		callback.loginOnFinish(info.toString(), info.statusCode);
		new Thread(new SaveUidRunnable(activity, uid)).start();
	}

	final void onAccountLogin(Activity activity, String uid, String userName, CommonSdkCallBack callback) {

		CommonSdkLogger.log("ShowLoginSucess uid" + uid);

		CommonBackLoginInfo info = new CommonBackLoginInfo();
		info.userId = uid;
		info.userName = userName;
		info.statusCode = 1;
		info.timestamp = System.currentTimeMillis() + "";
		// The channel id here comes from PhoneInfoUtil rather than from CommonSdkManger as in
		// handleLoginSuccess.
		info.platformChanleId = PhoneInfoUtil.getplatformChanleId(activity);

		callback.loginOnFinish(info.toString(), info.statusCode);
		new Thread(new SaveUidFromLoginRunnable(this, activity, uid)).start();
	}

}
