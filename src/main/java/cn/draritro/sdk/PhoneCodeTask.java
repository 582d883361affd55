/*
 * Requests an SMS verification code in the background while a progress dialog is shown, and stores
 * the parsed reply in the owner. On status 0 it starts the countdown on the bind or unbind panel's
 * control, chosen by type.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.ApiResponse;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.ToastUtil;

/**
 * 账户中心获取手机验证码：type "1" 绑定，"2" 解绑
 */
class PhoneCodeTask extends AsyncTask<Void, Void, String> {
	final AccountActivity owner;
	private Context context;
	private String phone;
	private String username;
	private String type;
	private Dialog progressDialog;

	PhoneCodeTask(AccountActivity owner, Context context, String phone, String username, String type) {
		this.owner = owner;
		this.context = context;
		this.phone = phone;
		this.username = username;
		this.type = type;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogHelper.showMessageDialog(context, "", true);
	}

	@Override
	protected String doInBackground(Void... params) {
		return ApiClient.getInstance(context).getCode(phone, username, type);
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog from onPreExecute is dismissed first, so it closes on both the failure and
		// the success paths.
		progressDialog.dismiss();
		// verifyInfo is overwritten on every run, with null when the request failed or parse
		// returned null, so the owner holds the latest outcome.
		owner.verifyInfo = result == null ? null : ApiResponse.parse(result);
		if (owner.verifyInfo == null) {
			ToastUtil.showToast(context, "获取失败，请重新获取");
			return;
		}
		ToastUtil.showToast(context, owner.verifyInfo.getMessage());
		if (owner.verifyInfo.getStatus() == 0) {
			// Any type other than "1" selects the unbind panel's text view.
			owner.startCountdown(type.equals("1") ? owner.bindPanel.authCodeButton
					: owner.unbindPanel.getAuthCodeText);
		}
	}
}
