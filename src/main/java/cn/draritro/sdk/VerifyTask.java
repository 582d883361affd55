/*
 * Sends the phone, username, type, code and the owner's verify secret to ApiClient.checkCode in
 * the background. On the UI thread it then shows the server's data.message as a toast. Only code 0
 * updates the current account's mobile, to the phone for type "1" and to an empty string
 * otherwise, and then switches the account panel to its home page.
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
 * 账户中心提交手机验证码：type "1" 绑定，"2" 解绑；成功后回到账户首页
 */
class VerifyTask extends AsyncTask<Void, Void, String> {
	final AccountActivity owner;
	private Context context;
	private String phone;
	private String username;
	private String code;
	private String type;

	VerifyTask(AccountActivity owner, Context context, String phone, String username, String code, String type) {
		this.owner = owner;
		this.context = context;
		this.phone = phone;
		this.username = username;
		this.code = code;
		this.type = type;
	}

	@Override
	protected String doInBackground(Void... params) {
		return ApiClient.getInstance(context).checkCode(phone, username, type, code,
				owner.verifyInfo.getSecret());
	}

	@Override
	protected void onPostExecute(String result) {
		// A null reply and malformed JSON both end in the same failure toast.
		if (result == null) {
			ToastUtil.showToast(context, "验证失败");
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			// The message appears before code is checked, so the server's text shows for failures
			// too. A missing data or message key falls through to the catch instead.
			ToastUtil.showToast(context, json.getJSONObject("data").getString("message"));
			if (json.getInt("code") == 0) {
				KkkService.currentAccount.mobile = type.equals("1") ? phone : "";
				owner.pageManager.switchPage(AccountPanel.HOME_PAGE);
			}
		} catch (JSONException e) {
			ToastUtil.showToast(context, "验证失败");
		}
	}
}
