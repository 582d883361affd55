/*
 * Handles account switches from the Baidu suspend window. On code 0 it refreshes the static uid,
 * notifies the callback with code 4 and runs the login-success path; every other code notifies the
 * callback with code 1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LoginHelper;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

class BaiduChangeAccountListener implements
        IResponse {
    final BaiduSdk owner;

    BaiduChangeAccountListener(BaiduSdk owner) {
        this.owner = owner;
    }

    public void handleReloginResult(int resultCode, String resultMsg,
                                    Void extraData) {
        switch (resultCode) {
            case 0:
                BaiduSdk.uid = BDGameSDK.getLoginUid();
                owner.callBack.ReloginOnFinish("切换账号成功", 4);
                // The uid is passed in both the id and the token positions.
                LoginHelper.onLoginSuccess(owner.activity,
                        BaiduSdk.uid, BaiduSdk.uid,
                        "duoku",
                        owner.callBack);
                break;
            case -21:
                owner.callBack.ReloginOnFinish("切换账号成功", 1);
                break;
            default:
                owner.callBack.ReloginOnFinish("切换账号成功", 1);
                break;
        }
    }

    @Override
    public void onResponse(int code, String msg, Object data) {
        // The cast succeeds only for null data, because Void has no ordinary instances; any other
        // value throws ClassCastException.
        handleReloginResult(code, msg, (Void) data);
    }

}
