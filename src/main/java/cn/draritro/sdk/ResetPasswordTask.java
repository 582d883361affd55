/*
 * Sends a new password for the uid found during recovery and, on success, returns the user to a
 * cleared login screen. The server's message is shown as a toast whatever the outcome.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.ui.LoginView;
import cn.draritro.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordTask extends AsyncTask<Void, Void, String> {

    private Context context;

    final LoginAcitivity loginActivity;

    private String password;

    private String uid;

    public ResetPasswordTask(LoginAcitivity loginActivity, Context context,
                             String password, String uid) {
        this.loginActivity = loginActivity;
        this.context = context;
        this.uid = uid;
        this.password = password;
    }

    /**
     * Runs the blocking API call on the AsyncTask's background thread; a null return means no
     * reply was obtained.
     */
    protected String doInBackground(Void[] params) {
        String result = ApiClient.getInstance(context).resetPassword(uid,
                password);
        return result;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            JSONObject json;
            try {
                json = new JSONObject(result);
                int code = json.getInt("code");
                // Code 0 reuses the existing login view or builds one, empties its password and
                // pushes it again, so it sits above the recovery screens on the stack.
                if (code == 0) {
                    if (this.loginActivity.loginPanel == null) {
                        this.loginActivity.loginPanel = new LoginView(
                                this.loginActivity, this.loginActivity);
                    }
                    this.loginActivity.loginPanel.setPassword("");
                    this.loginActivity.pushView(this.loginActivity.loginPanel.rootView);
                }
                // A reply lacking data or message throws and shows the generic failure toast, even
                // after the code 0 branch has already switched screens.
                JSONObject data = json.getJSONObject("data");
                String message = data.getString("message");
                ToastUtil.showToast(context, message);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(context, "重置失败！");
            }
        } else {
            ToastUtil.showToast(context, "重置失败！");
        }
    }
}
