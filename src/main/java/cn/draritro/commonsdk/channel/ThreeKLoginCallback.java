/*
 * Receives the login result through LoginCallBack. Code 0 reports success through LoginHelper,
 * saves the uid in the adapter's static field and submits it, while any other code goes to
 * notifyLoginResult unchanged. fcm, rnCode and timeStamp are not used.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

class ThreeKLoginCallback implements LoginCallBack {
    private final ThreeKSdkAdapter adapter;
    private final Activity activity;

    ThreeKLoginCallback(ThreeKSdkAdapter adapter, Activity ctx) {
        this.adapter = adapter;
        this.activity = ctx;
    }
    @Override
    public void callback(int code, String uid, String fcm, String rnCode,
                         String timeStamp) {
        CommonSdkLogger.log("callback" + code);
        if (code == 0) {
            // Success goes out before the uid is stored, so the static field still holds any
            // earlier uid while LoginHelper runs.
            LoginHelper.onLoginSuccess(activity, uid, "", "3k", adapter.callBack);
            ThreeKSdkAdapter.uid = uid;
            adapter.submitUid(uid);
        } else {
            adapter.notifyLoginResult(code);
        }
    }
}
