/*
 * Fetches a login notice off the main thread and then, on the UI thread, either shows it in a
 * NoticeDialog or finishes the login at once through LoginHelper.handleLoginSuccess. The dialog
 * appears only when the response parses, "state" is true, "data" is present and its "content" is
 * non-empty. Every other case finishes the login directly, including an empty response and
 * malformed JSON. The fields carry the login info and callback from construction through to
 * onPostExecute.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CheckNoticeTask extends AsyncTask<Void, Void, String> {

	final LoginHelper outer;
	private Activity activity;
	private CommonBackLoginInfo info;
	private CommonSdkCallBack callback;
	private String channel;

	public CheckNoticeTask(LoginHelper outer, Activity activity, String channel, CommonBackLoginInfo info,
			CommonSdkCallBack callback) {
		this.outer = outer;
		this.activity = activity;
		this.channel = channel;
		this.info = info;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// This runs on a background thread, and its returned string goes unchanged to
		// onPostExecute on the UI thread.
		return ChannelManager.getInstance(activity).requestNotice(channel, PhoneInfoUtil.getGameId(activity),
				PhoneInfoUtil.getGameVersion(activity));
	}

	@Override
	protected void onPostExecute(String result) {

		showNotice(result);
	}

	protected void showNotice(String result) {// 显示公告
		// 如果公告为空那么直接进入游戏
		if (TextUtils.isEmpty(result)) {

			LoginHelper.handleLoginSuccess(activity, info.userId, info.userName, callback);

		} else {
			// 如果不为空那么显示公告信息， 确定后才能进入游戏
			try {
				JSONObject json = new JSONObject(result);
				// A missing or non-boolean "state" reads as false, so the login goes ahead without
				// a notice.
				boolean success = json.optBoolean("state", false);
				if (success) {

					JSONObject data = json.optJSONObject("data");
					if (data != null) {
						String title = data.optString("title");
						String content = data.optString("content");

						// A notice with a title but empty content counts as no notice.
						if (TextUtils.isEmpty(content)) {

							LoginHelper.handleLoginSuccess(activity, info.userId, info.userName, callback);
						} else {
							final NoticeDialog dialog = new NoticeDialog(activity);
							dialog.setNoticeTitle(title);
							dialog.setNoticeContent(content);
							// Login completion moves to the confirm listener, so the callback
							// fires only after the user confirms the dialog.
							dialog.setConfirmListener(new LoginClickListener(outer, activity, dialog, info, callback));
							dialog.show();

						}
					} else {
						LoginHelper.handleLoginSuccess(activity, info.userId, info.userName, callback);
					}

				} else {

					LoginHelper.handleLoginSuccess(activity, info.userId, info.userName, callback);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed response must not block login, so the code falls back to finishing
				// the login directly.
				LoginHelper.handleLoginSuccess(activity, info.userId, info.userName, callback);
			}
		}

	}

}
