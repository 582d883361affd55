/*
 * Passes a successful logout from the SDK on to the adapter's game callback with code 0; a failed
 * logout is reported nowhere.
 */
package cn.draritro.commonsdk.channel;

import com.uucun.android.passport.openApi.SdkCallback;

class UucunLogoutCallback extends SdkCallback {
    final UucunAdapter adapter;
    UucunLogoutCallback(UucunAdapter uucunAdapter) {

        adapter =uucunAdapter;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            adapter.callback.logoutOnFinish("退出成功",0);
        }

    }
}
