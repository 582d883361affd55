/*
 * Receives the MzGameCenterPlatform login result. On code 0 it stores the uid and session on
 * MeizuPlatform and starts server verification; any other code reports a failed login.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzLoginListener;

class MeizuLoginListener implements MzLoginListener{
    final MeizuPlatform owner;
    
    MeizuLoginListener(MeizuPlatform sdk) {
        this.owner = sdk;
    }

    @Override
    public void onLoginResult(int code, MzAccountInfo accountInfo, String message) {
        switch (code) {
            case 0:
                MeizuPlatform.userId = accountInfo.getUid();
                CommonSdkLogger.log("登录成功！\r\n 用户名：" + 
                accountInfo.getName() + "\r\n Uid：" + 
                accountInfo.getUid()
                );
                // The verification task started by verifyLogin reads this session and the static
                // userId, so both must be set before it starts.
                owner.session = accountInfo.getSession();
                //验证登陆结果
                owner.verifyLogin();
                break;
            // Code 2 fails without logging. Other non-zero codes also log the message and the
            // code.
            case 2:
                owner.notifyLoginFailed();
                break;
            default:
                owner.notifyLoginFailed();
                CommonSdkLogger.log("登录失败 : " + message + " , code = " + code);
                break;
        }
    }

}
