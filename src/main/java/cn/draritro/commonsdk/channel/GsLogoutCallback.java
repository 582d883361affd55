/*
 * Turns a platform logout result into a relogin: code 1 starts a fresh adapter login with the
 * stored login info, and any other code reports login result -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.guangsu.platform.listener.OnLogoutListener;

class GsLogoutCallback implements OnLogoutListener {
    private final GsAdapter adapter;
    private final CommonSdkLoginInfo loginInfo;

    GsLogoutCallback(GsAdapter adapter, CommonSdkLoginInfo appLoginInfo) {
        this.adapter = adapter;
        this.loginInfo = appLoginInfo;
    }

    @Override
    public void logoutCallback(int fo_code) {
        if (fo_code == 1) {
            // The previous user is dropped before login starts, so it is not kept while the new
            // login runs.
            adapter.userInfo = null;
            adapter.login(adapter.activity, loginInfo);
        } else {
            adapter.notifyLoginResult(-1);
        }
    }
}
