/*
 * Receives the passport SDK's login result. It copies the logged-in user's uuptid and nickname
 * into the adapter, tells the game through LoginHelper and starts the session report.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import com.uucun.android.passport.openApi.SdkCallback;
import com.uucun.android.passport.openApi.SdkOpenApi;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

class UucunLoginCallback extends SdkCallback {
    final UucunAdapter adapter;
    final Activity activity;
    UucunLoginCallback(UucunAdapter uucunAdapter, Activity activity) {
        adapter = uucunAdapter;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // Ignores isSuccess and relies on isLogined() instead. When no user is logged in, the game
        // callback is not called at all.
        if (SdkOpenApi.isLogined()) {
            // uid is static on UucunAdapter, so this sets it for every instance. payPassId gets
            // the same uuptid below.
            adapter.uid = SdkOpenApi.getUserInfo().uuptid;
            CommonSdkLogger.log("登陆成功--uid"+adapter.uid);
            adapter.userName=SdkOpenApi.getUserInfo().nickName;
            adapter.payPassId=SdkOpenApi.getUserInfo().uuptid;
            CommonSdkLogger.log("loginname-- "+adapter.userName+"uupayPassId--"+adapter.payPassId);
            LoginHelper.onLoginSuccess(activity, adapter.uid, adapter.userName, "uucun", adapter.callback);
            // Runs after the game is notified, with the uid just stored.
            adapter.submitSession(adapter.uid);
        }
    }
}
