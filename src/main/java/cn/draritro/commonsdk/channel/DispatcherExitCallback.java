/*
 * Parses the Qihoo SDK's exit dialog result, remaps its choice code and passes both the result
 * text and the code to the channel's callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonBackExitInfo;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class DispatcherExitCallback implements IDispatcherCallback {

    final Qihoo360Sdk channel;

    DispatcherExitCallback(Qihoo360Sdk qihoo360Sdk) {
        channel = qihoo360Sdk;
    }

    public void onFinished(String data) {
        CommonBackExitInfo exitInfo = CommonBackExitInfo.parseJson(data);
        // 交换 0 和 2 两种选择结果
        if (exitInfo.which == 2) {
            exitInfo.which = 0;
        } else if (exitInfo.which == 0) {
            exitInfo.which = 2;
        }
        // Any code other than 0 or 2 reaches the callback unchanged; for example, 1 stays 1.
        channel.callBack.exitViewOnFinish(exitInfo.toString(), exitInfo.which);
    }

}
