/*
 * Verifies a login token off the main thread. Before the work, a progress dialog opens.
 * doInBackground asks ChannelManager to verify the token and returns a user id. onPostExecute
 * closes the dialog, then either reports failure or records the login and submits the id.
 */
package cn.draritro.commonsdk.channel;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.ProgressDialogUtil;

class LoginVerifyTask extends AsyncTask<Void, Void, String> {
    private String token;
    final LenovoPlatform owner;
    private Dialog progressDialog;

    public LoginVerifyTask(LenovoPlatform sdk, String token) {
        this.owner = sdk;
        this.token = token;
    }

    @Override
    protected String doInBackground(Void... param) {
        ChannelManager manager = ChannelManager.getInstance(this.owner.activity);
        String userId = manager.verifyLogin(token);
        return userId;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // A null or empty user id counts as a failed login.
        if (TextUtils.isEmpty(result)) {// 登陆失败
        	owner.notifyLoginFailed();
        } else {// 登陆成功
        	// The id goes into a static field, so every LenovoPlatform instance shares it.
        	LenovoPlatform.userId = result;
            //记录登陆信息
            LoginHelper.onLoginSuccess(this.owner.activity, result, "", LenovoPlatform.channel, this.owner.callback);
            owner.submitLoginToken(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    	 // Canceling this dialog cancels the task, and AsyncTask then skips onPostExecute.
    	 progressDialog = ProgressDialogUtil.showProgressDialog(this.owner.activity, 
    			 "账号验证", "正在请求服务器验证...",new VerifyCancelListener(this));  
    }

}
