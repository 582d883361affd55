/*
 * Turns the platform login callback into adapter state and common-layer results: code 1 stores the
 * user and reports success, codes 0 and 2 report -1, and other codes are ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.guangsu.platform.listener.OnLoginListener;
import com.guangsu.platform.model.GSUserInfo;

class GsLoginListener implements OnLoginListener {
   
    private final GsAdapter adapter;

    GsLoginListener(GsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loginCallback(int fo_code, GSUserInfo userInfo) {
        if (fo_code == 1) {
            CommonSdkLogger.log("login", "登录成功");
            // Stored before the report and the success call, so createOrder and the status
            // reporter already see the user when they run.
            adapter.userInfo = userInfo;
            adapter.reportUserId(userInfo.getUid());
            LoginHelper.onLoginSuccess(adapter.activity, adapter.userInfo.getUid(), adapter.userInfo.getUsername(), "gs", adapter.callBack);
        } else if (fo_code == 0) {
            CommonSdkLogger.log("login", "登录失败");
            adapter.notifyLoginResult(-1);
        } else if (fo_code == 2) {
            adapter.notifyLoginResult(-1);
        }
    }
}
