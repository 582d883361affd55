/*
 * Writes each UC SDK callback message it receives to Logger, prefixed with "callback". The int
 * code is ignored and the data is cast to a String.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.Logger;
import cn.uc.gamesdk.UCCallbackListener;

class LogCallbackListener
        implements UCCallbackListener {
    LogCallbackListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void logCallback(int code, String msg) {
        Logger.log("callback" + msg);
    }

    public void callback(int code, Object data) {
        logCallback(code, (String) data);
    }
}
