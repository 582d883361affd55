/*
 * Fetches the my-gifts page numbered by the gift view's lastPage from the configured URL and
 * stores the list in cachedGifts. It then sends empty message 0, so the handler reads the field
 * only after it has been set.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.os.Handler;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;

class GiftFetchTask implements Runnable {
    final GiftView giftPanel;
    final Context context;
    final Handler handler;

    GiftFetchTask(GiftView giftView, Context context, Handler handler) {
        giftPanel = giftView;
        this.context = context;
        this.handler = handler;
    }

    public void run() {
        giftPanel.cachedGifts = ApiClient.getInstance(giftPanel.activity).getGiftMy(KkkService.getGameConfig(context).myGiftUrl, giftPanel.lastPage);
        handler.sendEmptyMessage(0);
    }
}
