/*
 * Reports a platform logout outcome to the adapter's callback: code 1 clears the user and reports
 * 0, and any other code reports -1.
 */
package cn.draritro.commonsdk.channel;

import com.guangsu.platform.listener.OnLogoutListener;

class GsLogoutFinishCallback implements OnLogoutListener {
    private final GsAdapter adapter;

    GsLogoutFinishCallback(GsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void logoutCallback(int fo_code) {
        if (fo_code == 1) {
            adapter.userInfo = null;
            adapter.callBack.logoutOnFinish("注销成功", 0);
        } else {
            adapter.callBack.logoutOnFinish("注销失败", -1);
        }
    }
}
