/*
 * Sends an account and password with the device's ANDROID_ID to ApiClient.register in the
 * background, then parses the JSON reply on the main thread. A cancelable progress dialog is shown
 * before the request and closed when the reply arrives. Each outcome is reported to
 * LoginAcitivity.loginCallBack: status 0 with the user id, timestamp and token on success, or
 * status 1 with a message on failure, a null reply or malformed JSON.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.ClickStats;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask<Integer, Void, String> {
	final LoginAcitivity owner;
	private Activity activity;
	private String account;
	private String password;
	private Dialog dialog;

	public LoginTask(LoginAcitivity owner, Activity activity, String account, String password) {
		this.owner = owner;
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	protected String doInBackground(Integer... params) {
		return requestLogin(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleLoginResult(result);
	}

	protected String requestLogin(Integer... params) {
		String response = null;
		try {
			// Exceptions are swallowed here, so a failed request reaches handleLoginResult as
			// null.
			response = ApiClient.getInstance(activity).register(account, password, android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	protected void handleLoginResult(String result) {
		super.onPostExecute(result);
		owner.dismissDialog(dialog);// 关闭对话框
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int retCode = jsonObject.getInt("code");// 0:ok 其他：失败
				String msg = "";
				// The message comes from a top-level "message" if present, else from data.message;
				// a reply with neither throws JSONException and is reported as an unknown error.
				if (jsonObject.has("message")) {// 判断是否有message提示
					msg = jsonObject.getString("message");
				} else {
					JSONObject data = jsonObject.getJSONObject("data");
					msg = data.getString("message");
				}
				ToastUtil.showToast(activity, msg);
				// On success the same reply string is parsed again into UserInfo, then the notice
				// step runs and two basic logs, "1" and "2", are sent.
				if (retCode == 0) {
					UserInfo user = UserInfo.parse(result);
					LoginAcitivity.loginCallBack.callback(0, user.getId(), user.getTimestamp(),
							user.getToken(), msg);
					owner.showNoticeOrExit();
					SdkUtils.sendBasicLogAsync(activity, "1");
					SdkUtils.sendBasicLogAsync(activity, "2");
					ClickStats.recordEvent(activity, "登陆");
				} else {
					// Failure callbacks pass empty id and token and the current time in
					// milliseconds as the timestamp string.
					LoginAcitivity.loginCallBack.callback(1, "", System.currentTimeMillis() + "", "", msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(activity, "未知错误");
				LoginAcitivity.loginCallBack.callback(1, "", System.currentTimeMillis() + "", "",
						"未知错误");
			}
		} else {
			LoginAcitivity.loginCallBack.callback(1, "", System.currentTimeMillis() + "", "", "未知错误");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = DialogHelper.showMessageDialog(activity, "", true);
		// Cancelling the dialog hands this task to CancelLoginListener.
		dialog.setOnCancelListener(new CancelLoginListener(this));// 取消登陆动作
	}

}
