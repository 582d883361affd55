/*
 * Turns the Baidu login response into results. Code 0 reads the uid from the SDK and runs the
 * shared login-success path. Code -20 and every other code log a cancel or a failure and then
 * report -1 through sendLoginResult.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

class BaiduLoginListener implements IResponse {
    final BaiduSdk owner;

    BaiduLoginListener(BaiduSdk owner) {
        this.owner = owner;
    }

    public void handleLoginResult(int resultCode, String resultMsg,
                                  Void extraData) {
        switch (resultCode) {
            case 0:
                CommonSdkLogger.log("登录成功");
                // Stored statically so that createOrder, submitExtendData and the report runnables
                // see it; the same value is also passed as the token.
                BaiduSdk.uid = BDGameSDK.getLoginUid();
                LoginHelper.onLoginSuccess(owner.activity, BaiduSdk.uid,
                        BaiduSdk.uid, "duoku",
                        owner.callBack);
                break;
            case -20:
                CommonSdkLogger.log("取消登录");
                owner.sendLoginResult(-1);
                break;
            default:
                CommonSdkLogger.log("登录失败");
                owner.sendLoginResult(-1);
                break;
        }
    }

    @Override
    public void onResponse(int code, String msg, Object data) {
        // The Void cast passes only for null data.
        handleLoginResult(code, msg, (Void) data);
    }
}
