/*
 * Turns the account SDK's login result into the common login flow. Status 0 stores the returned
 * name and numeric id on the QixiaziSdk and reports success through LoginHelper; any other status
 * reports failure through onLoginFailed.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.widget.Toast;

import cn.draritro.commonsdk.util.LoginHelper;

import com.iapppay.mpay.ifmgr.IAccountExCallback;

class QixiaziAccountCallback implements IAccountExCallback {
    final QixiaziSdk sdk;
    final Activity activity;

    QixiaziAccountCallback(QixiaziSdk qixiaziSdk, Activity activity) {
        sdk = qixiaziSdk;
        this.activity = activity;
    }

    public void onCallBack(int status, String arg1, long arg2) {
        if (status == 0) { // 用户登录成功
            Toast.makeText(activity, arg1 + ":" + arg2 + " 登 录 成 功 ！", Toast.LENGTH_SHORT).show();
            // userId is static on QixiaziSdk, so this id is the value that createOrder,
            // submitExtendData and the worker tasks read later.
            sdk.userId = arg2 + "";
            sdk.userName = arg1;
            LoginHelper.onLoginSuccess(sdk.activity, sdk.userId + "", arg1, "qixiazi", sdk.callBack);
        } else if (status == 2) {
            sdk.onLoginFailed();
        } else {
            sdk.onLoginFailed();
        }
    }



}
