/*
 * Runs on an executor thread, makes the blocking receiveGift API call for one gift code and passes
 * the raw response to the handler as the message object.
 */
package cn.draritro.sdk.adapter;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GiftItem;

class GiftFetchTask implements Runnable {
    final GiftAdapter adapter;
    final GiftItem gift;
    final Handler handler;

    GiftFetchTask(GiftAdapter adapter, GiftItem gift, Handler handler) {
        this.adapter = adapter;
        this.gift = gift;
        this.handler = handler;
    }

    public void run() {
        Message msg = new Message();
        msg.obj = ApiClient.getInstance(adapter.activity).receiveGift(
                gift.code, 1);

        handler.sendMessage(msg);
    }
}
