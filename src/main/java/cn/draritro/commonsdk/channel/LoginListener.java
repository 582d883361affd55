/*
 * Maps the UC SDK login result. Code 0 starts AccountVerifyTask with the SDK session id, -10 and
 * -600 report status -1 and 2 through notifyLogin, and any other code sends nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

class LoginListener
        implements UCCallbackListener {
    LoginListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void handleResult(int code, String msg) {
        if (code == 0) {
            new AccountVerifyTask(adapter, UCGameSDK.defaultSDK().getSid()).execute();
        }
        if (code == -10) {
            adapter.notifyLogin(-1);
        }

        if (code == -600) {
            adapter.notifyLogin(2);
        }
    }

    public void callback(int code, Object data) {
        handleResult(code, (String) data);
    }
}
