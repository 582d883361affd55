/*
 * Fetches the logged-in user's profile off the UI thread, then on the UI thread dismisses the
 * owner's progress dialog and stores the result in the shared static user info. After that it
 * either reports login success and runs the owner's follow-up steps, or reports login failure. The
 * request reads the access token from the owner class's static token info, not from the
 * constructor argument, so that static value must be set before execute is called.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.entry.CommonsdkState;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.ToastUtil;

/**
 * 
 * ClassName:AppLoginTask
 * 
 * <p>
 * Description: 360 获取用户信息异步下载类
 * 
 */
class AppLoginTask extends AsyncTask<Void, Void, QihooUserInfo> {
	
	final Qihoo360Sdk owner;
	private String accessToken;
	private Context context;

	public AppLoginTask(Qihoo360Sdk owner, Context context, String accessToken) {
		this.owner = owner;
		this.context = context;
		this.accessToken = accessToken;
	}

	@Override
	protected QihooUserInfo doInBackground(Void... params) {
		
		// Runs on a background thread, so the server request made through the manager stays off
		// the UI thread.
		ChannelManager sdkManager = ChannelManager.getInstance(context);
		//服务器方的操作
		String jsonStr = sdkManager.getUserInfo(Qihoo360Sdk.tokenInfo.getAccessToken());
		
		QihooUserInfo userInfo = QihooUserInfo.parseJson(jsonStr);
			
		return userInfo;
	}

	@Override
	protected void onPostExecute(QihooUserInfo result) {
		super.onPostExecute(result);

		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		// Assigned even when null, so a failed fetch clears any earlier user info.
		Qihoo360Sdk.userInfo = result;
		if (result != null) {
			if (Qihoo360Sdk.tokenInfo != null) {
				LoginHelper.onLoginSuccess(
						owner.activity, 
						Qihoo360Sdk.userInfo.getId(), 
						Qihoo360Sdk.userInfo.getName(),
						"360", 
						owner.callBack);
				// The follow-up steps run only after the success callback has been handed the id
				// and name.
				owner.submitData();
				owner.supportsRealName(owner.activity);
			} else {
				ToastUtil.showToast(context, Qihoo360Sdk.tokenInfo.getMessage());
				owner.notifyLoginFailed(CommonsdkState.LOGIN_FIAL);
			}

		} else {
			owner.notifyLoginFailed(CommonsdkState.LOGIN_FIAL);
		}
	}

}
