/*
 * Sends a password change from the account screen on a background thread and shows the server's
 * message. On a reply with code 0 it refreshes the owner's pages and switches back to the home
 * page. A null reply or unreadable JSON shows a generic failure toast.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.ui2.AccountPanel;
import cn.draritro.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户中心修改密码（changepwd）
 */
class ChangePasswordTask extends AsyncTask<Void, Void, String> {
	final AccountActivity owner;
	private String oldPassword;
	private String newPassword;
	private String userId;
	private String token;
	private Context context;

	ChangePasswordTask(AccountActivity owner, String oldPassword, String newPassword, String userId, String token,
			Context context) {
		this.owner = owner;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.userId = userId;
		this.token = token;
		this.context = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The user name is read from KkkService.currentAccount when the task runs, so that account
		// must be set before execute is called.
		return ApiClient.getInstance(context).changePassword(oldPassword, userId,
				KkkService.currentAccount.userName, newPassword);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			ToastUtil.showToast(context, "修改失败");
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			// The message toast is shown before the code is checked, so both success and refusal
			// display the server's text. A missing data or message field jumps to the catch.
			ToastUtil.showToast(context, json.getJSONObject("data").getString("message"));
			if (json.getInt("code") == 0) {
				owner.pageManager.refresh();
				owner.pageManager.switchPage(AccountPanel.HOME_PAGE);
			}
		} catch (JSONException e) {
			ToastUtil.showToast(context, "修改失败");
		}
	}
}
