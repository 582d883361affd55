/*
 * Receives MSDK platform notifications for the adapter. Login is the only one with effects beyond
 * logging: on success it copies tokens and ids from LoginRet into the shared userInfo, records
 * platformId, reports success through LoginHelper and saves the login in the background. Failure
 * flags map to status codes passed to onLoginFinish. Share, relation, location and feedback
 * notifications are only logged, and a successful wakeup posts an empty task to the UI thread.
 */
package cn.draritro.commonsdk.channel;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.CallbackRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

final class WgPlatformObserverImpl implements WGPlatformObserver {
    final QQSdkAdapter sdk;

    WgPlatformObserverImpl(QQSdkAdapter owner) {
        this.sdk = owner;
    }

    /**
     * Logs flag, desc and platform, each line prefixed with the object's toString().
     */
    private void logCallback(CallbackRet callbackRet) {
        CommonSdkLogger.log(callbackRet.toString() + ":flag:" + callbackRet.flag);
        CommonSdkLogger.log(callbackRet.toString() + "desc:" + callbackRet.desc);
        CommonSdkLogger.log(callbackRet.toString() + "platform:" + callbackRet.platform);
    }

    public String OnCrashExtMessageNotify() {
        CommonSdkLogger.log(String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
        String str = "Upload extra crashing message on ";
        str = str + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
        return str;
    }

    @Override
    public void OnFeedbackNotify(int flag, String desc) {
        CommonSdkLogger.log(String.format(Locale.CHINA, "flag: %d; desc: %s;", flag, desc));
    }

    @Override
    public void OnLocationNotify(RelationRet ret) {
        CommonSdkLogger.log("" + ret);
    }

    @Override
    public void OnLoginNotify(LoginRet ret) {
        CommonSdkLogger.log("called");
        CommonSdkLogger.log("ret.flag" + ret.flag);
        switch (ret.flag) {
            case -2:
                // Flag -2 ends here with no callback to the game.
                break;
            case 0:// 登录成功
            case 2005:
                // platformId must be set before the token branch below and before any charge,
                // which reads it to choose key names.
                QQSdkAdapter.platformId = WGPlatform.WGGetLoginRecord(ret);
                if (QQSdkAdapter.platformId == WeGame.QQPLATID) {
                    QQSdkAdapter.userInfo.accessToken = ret.getAccessToken();
                    // For QQ, the pay token is the type-2 token from the result.
                    QQSdkAdapter.userInfo.payToken = ret.getTokenByType(2);
                } else {
                    // For other platforms the type-3 token serves as both access and pay token;
                    // with several, the last one wins, and with none the old values stay.
                    Iterator<TokenRet> iterator = ret.token.iterator();
                    while (iterator.hasNext()) {
                        TokenRet token = iterator.next();
                        if (token.type == 3) {
                            QQSdkAdapter.userInfo.accessToken = token.value;
                            QQSdkAdapter.userInfo.payToken = QQSdkAdapter.userInfo.accessToken;
                        }
                    }
                }
                // uid and openid both hold open_id, and uid is later handed to persistToken as the
                // token.
                QQSdkAdapter.userInfo.uid = ret.open_id;
                QQSdkAdapter.userInfo.pf = ret.pf;
                QQSdkAdapter.userInfo.pkey = ret.pf_key;
                QQSdkAdapter.userInfo.openid = ret.open_id;
                // Success is reported first; the login report and user save then run on their own
                // thread.
                LoginHelper.onLoginSuccess(this.sdk.activity, QQSdkAdapter.userInfo.uid, "", "yaowanqq", this.sdk.callBack);
                this.sdk.persistToken(QQSdkAdapter.userInfo.uid);
                break;
            case 1001:
            case 2002:
                // These two flags report status 2.
                this.sdk.onLoginFinish(2);
                break;
            case 1002:
            case 2004:
                // These failure flags log the description and report -1, the same code as the
                // default branch.
                CommonSdkLogger.log(ret.desc);
                this.sdk.onLoginFinish(-1);
                break;
            case 1004:
            case 1005:
            case 2000:
            case 2001:
                // These four flags show a short toast saying the client app is missing or too old,
                // then report -2.
                Toast.makeText(this.sdk.activity, "没有安装客户端或者版本太低,请先下载客户端", Toast.LENGTH_SHORT).show();
                this.sdk.onLoginFinish(-2);
                break;
            default:
                this.sdk.onLoginFinish(-1);
        }
    }

    @Override
    public void OnRelationNotify(RelationRet ret) {
        CommonSdkLogger.log("OnRelationNotify" + ret);
    }

    @Override
    public void OnShareNotify(ShareRet ret) {
        CommonSdkLogger.log("called");
        // Only flags 1001, 1003 and 2000 to 2002 log their description; every other flag is
        // ignored.
        switch (ret.flag) {
            case 1001:
            case 1003:
                CommonSdkLogger.log(ret.desc);
                break;
            case 2000:
            case 2001:
            case 2002:
                CommonSdkLogger.log(ret.desc);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        CommonSdkLogger.log("OnWakeupNotify called");
        logCallback(ret);
        // Only flag 0 posts anything, and the posted runnable does nothing.
        if (ret.flag == 0) {
            this.sdk.activity.runOnUiThread(new NoopRunnable(this));
        }
    }
}
