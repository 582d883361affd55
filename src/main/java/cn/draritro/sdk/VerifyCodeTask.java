/*
 * Checks a verification code through ApiClient.checkCode in the background, passing the owner's
 * binding secret, and acts on the JSON reply on the main thread. The reply's data.message is
 * always toasted first; on code 0, type "0" hands data to the owner's handleUidResponse, while any
 * other type stores the mobile on the current account and pops the owner's view.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeTask extends AsyncTask<Void, Void, String> {
	final LoginAcitivity owner;
	private Context context;
	private String mobile;
	private String username;
	private String code;
	private String type;

	public VerifyCodeTask(LoginAcitivity owner, Context context, String mobile, String username, String code,
			String type) {
		this.owner = owner;
		this.mobile = mobile;
		this.username = username;
		this.code = code;
		this.context = context;
		this.type = type;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestVerify(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVerifyResult(result);
	}

	protected  String requestVerify(Void... params) {
		String response = ApiClient.getInstance(context).checkCode(mobile, username, type, code,
				owner.bindingInfo.getSecret());
		return response;
	}
	
	protected void handleVerifyResult(String result) {
		super.onPostExecute(result);
		// A null reply does nothing, with no toast.
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String msg = jsonObject.getJSONObject("data").getString("message");
				ToastUtil.showToast(owner, msg);
				if (jsonObject.getInt("code") == 0) {
					if (type.equals("0")) {
						owner.handleUidResponse(jsonObject.getJSONObject("data"));
					} else {
						KkkService.currentAccount.mobile = mobile;
						owner.popView();
					}
				}
			} catch (JSONException e) {
				// A malformed reply or one missing data.message shows a fixed failure toast.
				ToastUtil.showToast(owner, "验证失败");
				e.printStackTrace();
			}
		}
	}
}
