/*
 * Fetches the first page of gift data from the configured gift URL and reports to the handler
 * whether the icon should show. It sends message 0 when at least one gift's code has readFlag
 * false. It sends message 1 otherwise.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.widget.ImageView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GiftItem;

import java.util.ArrayList;

final class IconVisibilityChecker implements Runnable {
    final ImageView imageView;
    final Handler handler;

    IconVisibilityChecker(ImageView view, Handler handler) {
        this.imageView = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        ArrayList<GiftItem> giftList = ApiClient.getInstance(imageView.getContext()).getGiftData(KkkService.getGameConfig(imageView.getContext()).giftUrl, 1);
        // A null or empty list is treated the same as every gift being flagged, so the icon is
        // hidden.
        if (giftList == null || giftList.size() < 1) {
            handler.sendEmptyMessage(1);
        } else {
            for (GiftItem gift : giftList) {
                // Stops at the first unflagged gift, so exactly one message is sent on every path.
                if (!FloatIcon.readFlag(gift.code)) {
                    handler.sendEmptyMessage(0);
                    return;
                }
            }
            handler.sendEmptyMessage(1);
        }
    }
}
