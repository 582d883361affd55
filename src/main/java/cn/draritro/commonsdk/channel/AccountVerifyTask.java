/*
 * Verifies a UC login token against the app server off the main thread and turns the server's
 * reply into a login result on the owning UcSdkImpl. onPreExecute shows a progress dialog whose
 * cancel listener cancels this task, doInBackground fetches the raw reply, and onPostExecute
 * closes the dialog and parses it. All three steps read and write the channel's shared activity,
 * dialog and static uid fields.
 */
package cn.draritro.commonsdk.channel;

import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.ProgressDialogUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class AccountVerifyTask.
 */
class AccountVerifyTask extends AsyncTask<Void, Void, String> {

    /** The channel. */
    final UcSdkImpl channel;

    /** The token. */
    private String token;

    /**
     * Instantiates a new account verify task.
     *
     * @param channel the channel
     * @param token the token
     */
    public AccountVerifyTask(UcSdkImpl channel, String token) {
        this.channel = channel;
        this.token = token;
    }

    @Override
    protected String doInBackground(Void... params) {
        String resultResponse = null;
        try {
            // Any exception from the network call is swallowed and turned into a null result,
            // which onPostExecute treats as a verification failure.
            resultResponse = ChannelManager.getInstance(channel.activity).verifyToken(token, channel.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The dialog is closed first, so every outcome below leaves no spinner behind.
        if (channel.dialog != null && channel.dialog.isShowing()) {
            channel.dialog.cancel();
        }
        if (result == null) {
            channel.notifyLogin(-1);
            ToastUtil.showToast(channel.activity, "验证失败，请重新登陆");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only state.code == 1 counts as success; for example, a code of 0 or 2 reports
                // failure and shows the server's own state.msg text.
                if (jsonObject.getJSONObject("state").getInt("code") != 1) {
                    channel.notifyLogin(-1);
                    ToastUtil.showToast(channel.activity,
                            jsonObject.getJSONObject("state").getString("msg"));
                } else {
                    /* 获取到uid */
                    UcSdkImpl.uid = jsonObject.getJSONObject("data").getString("ucid");
                    String nickName = jsonObject.getJSONObject("data").getString("nickName");
                    channel.switchingAccount = true;
                    LoginHelper.onLoginSuccess(channel.activity, UcSdkImpl.uid, nickName, "uc",
                            channel.callBack);
                    channel.sendInfo(UcSdkImpl.uid);
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON, or lacks state, data, ucid or nickName, ends up
                // here and is reported like a null reply.
                e.printStackTrace();
                channel.notifyLogin(-1);
                ToastUtil.showToast(channel.activity, "验证失败，请重新登陆");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The cancel listener holds this task, so dismissing the dialog by cancelling it cancels
        // the verification.
        channel.dialog = ProgressDialogUtil.showProgressDialog(channel.activity, "账号验证", "正在请求服务器验证...",
                new UcVerifyCancelListener(this));
    }
}
