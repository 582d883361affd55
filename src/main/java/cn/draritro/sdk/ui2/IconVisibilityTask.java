/*
 * Sends message 0 when the first page of gift data from the configured gift URL has any entry, and
 * message 1 when it is null or empty. Unlike the flag-checking variant, it ignores stored gift
 * flags.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.widget.ImageView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GiftItem;

import java.util.ArrayList;

final class IconVisibilityTask implements Runnable {
    final ImageView imageView;
    final Handler handler;

    IconVisibilityTask(ImageView view, Handler handler) {
        this.imageView = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        ArrayList<GiftItem> data = ApiClient.getInstance(imageView.getContext()).getGiftData(KkkService.getGameConfig(imageView.getContext()).giftUrl,1);
        // The null check comes first, so a failed fetch yields message 1 rather than a
        // NullPointerException.
        if (data != null && data.size() >= 1) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
