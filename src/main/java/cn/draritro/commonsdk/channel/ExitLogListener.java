/*
 * Listener for the plugin SDK's exit flow. It only logs the result it receives and tells the game
 * nothing.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.plugin.interfaces.SDKListener;

class ExitLogListener implements SDKListener {
    final DdleChannel channel;

    ExitLogListener(DdleChannel channel) {
        this.channel = channel;
    }

    public void onFinish(Object result) {
        CommonSdkLogger.log("退出回调--" + result);
    }
}
