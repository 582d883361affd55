/*
 * Requests an SMS code for password recovery while a cancelable progress dialog is shown. The
 * parsed reply is stored in the activity's bindingInfo, which the verify step later requires. A
 * status of 0 starts the countdown on the recovery screen.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.ApiResponse;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.StringUtils;
import cn.draritro.sdk.util.ToastUtil;

class SendCodeTask extends AsyncTask<Void, Void, String> {

    private Context context;

    final LoginAcitivity loginActivity;

    private String phone;

    /**
     * Created in onPreExecute; doInBackground checks whether it is still showing.
     */
    private Dialog progressDialog;

    private String username;

    public SendCodeTask(LoginAcitivity loginActivity, Context context,
                        String phone, String username) {
        this.loginActivity = loginActivity;
        this.username = username;
        this.phone = phone;
        this.context = context;
    }

    protected String doInBackground(Void[] params) {
        String result = null;
        // The request is sent only if the dialog is still up when background work begins;
        // otherwise null is returned and reported as a failed fetch.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            result = ApiClient.getInstance(context).getCode(phone,
                    username, "0");
        }
        return result;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        this.loginActivity.dismissDialog(this.progressDialog);
        if (!(StringUtils.isBlank(result))) {
            // bindingInfo is replaced on every non-blank reply, failures included, so a later
            // verify step uses the newest reply.
            this.loginActivity.bindingInfo = ApiResponse
                    .parse(result);

            if (this.loginActivity.bindingInfo != null) {

                ToastUtil.showToast(context,
                        this.loginActivity.bindingInfo.getMessage());
            }
            // The countdown starts only for status 0 and only while the recovery screen exists,
            // since startCountdown writes to it.
            if ((this.loginActivity.bindingInfo != null)
                    && (this.loginActivity.bindingInfo.getStatus() == 0)
                    && (this.loginActivity.findPasswordPanel != null)) {
                this.loginActivity.startCountdown();
            }
        } else {
            ToastUtil.showToast(context, "获取失败，请重新获取");
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();

        // A cancelable dialog with an empty message; cancelling it triggers
        // CancelSendCodeListener.
        this.progressDialog = DialogHelper.showMessageDialog(this.context,
                "", true);
        this.progressDialog
                .setOnCancelListener(new CancelSendCodeListener(this));

    }

}
