/*
 * Receives results that the channel SDK posts as Android messages and maps them onto the adapter's
 * state and callbacks. Message 4609 carries a LoginCallbackInfo and 4610 a PayCallbackInfo; other
 * codes are ignored.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.fanyue.fygamesdk.LoginCallbackInfo;
import com.fanyue.fygamesdk.PayCallbackInfo;

class FanyueCallbackHandler extends Handler {
    private final FanyueAdapter adapter;

    FanyueCallbackHandler(FanyueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4609:
                // Stored on the adapter before branching, so the last login result stays available
                // after this message is handled.
                adapter.loginInfo = (LoginCallbackInfo) msg.obj;
                CommonSdkLogger.log(" 登录回调  " + adapter.loginInfo.toString());
                Log.d("loginInfo----- : ", adapter.loginInfo.toString());
                // Result 0 reports success through LoginHelper first, then sets the adapter's
                // userId and reports the login to the server.
                if (adapter.loginInfo.resultCode == 0) {
                    LoginHelper.onLoginSuccess(adapter.activity,adapter. loginInfo.userId + "", adapter.loginInfo.fyid + "", "fanyue", adapter.callBack);
                    adapter.userId = adapter.loginInfo.userId + "";
                    adapter.reportUserId(adapter.loginInfo.userId + "");
                }
                if (adapter.loginInfo.resultCode == -1) {
                    adapter.notifyLoginResult(-1);
                }
                // Result -2 with an earlier userId is reported as success with that previous id;
                // without one, code -3 goes to the caller.
                if (adapter.loginInfo.resultCode == -2) {
                    if (TextUtils.isEmpty(adapter.userId)) {
                        adapter.notifyLoginResult(-3);
                    } else {
                        LoginHelper.onLoginSuccess(adapter.activity,adapter. userId + "", adapter.loginInfo.fyid + "", "fanyue", adapter.callBack);
                    }
                }
                break;
            case 4610:
                PayCallbackInfo payInfo = (PayCallbackInfo) msg.obj;
                CommonSdkLogger.log(" 充值回调  " + payInfo.toString());
                // Any status other than 0 is reported as failure with code -2.
                if (payInfo.statusCode == 0) {
                    adapter.notifyChargeSuccess();
                } else {
                    adapter.notifyChargeFailed();
                }
                break;
            default:
                break;
        }
    }
}
