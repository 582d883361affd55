/*
 * Background job that passes a login payload to ChannelManager.reportLogin under the "anfan"
 * channel name, using the activity the channel holds when the thread runs.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

class AnFanLoginUploadTask implements Runnable {
    final String loginJson;
    final AnFanChannel channel;

    AnFanLoginUploadTask(AnFanChannel channel, String loginJson) {
        this.channel = channel;
        this.loginJson = loginJson;
    }

    @Override
    public void run() {
        Looper.prepare();
        ChannelManager.getInstance(channel.activity).reportLogin(loginJson,"anfan");
        Looper.myLooper().quit();
        Looper.loop();
    }
}
