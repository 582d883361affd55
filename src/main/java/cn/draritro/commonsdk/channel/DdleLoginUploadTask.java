/*
 * Background job that passes the game user id from DdleLoginListener to ChannelManager.reportLogin
 * under the "ddle" channel name, giving its thread a Looper for the call.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class DdleLoginUploadTask implements Runnable {
    final String userInfo;
    final DdleChannel channel;

    DdleLoginUploadTask(DdleChannel channel, String userInfo) {
        this.channel = channel;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportLogin(userInfo,"ddle");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
