/*
 * Consumes the list that GiftFetchTask left in cachedGifts. The message content itself is ignored.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.draritro.sdk.adapter.MyGiftAdapter;
import cn.draritro.sdk.util.ToastUtil;

class GiftHandler extends Handler {
    final GiftView giftPanel;
    final Context context;

    GiftHandler(GiftView giftView, Context context) {
        super();
        this.giftPanel = giftView;
        this.context = context;
    }

    /**
     * The first non-empty result creates the adapter and attaches it to the list. A null or empty
     * first result only shows a toast saying no gifts have been claimed and returns early, leaving
     * the loading view up. Once an adapter exists, a result for page 1 is not appended, while any
     * later page is added to the end.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.giftPanel.myGiftAdapter == null) {
            if ((this.giftPanel.cachedGifts == null) || (this.giftPanel.cachedGifts.size() < 1)) {
                ToastUtil.showToast(this.giftPanel.activity, "亲，你还没有领取礼包哦~~");
                return;
            }
            this.giftPanel.myGiftAdapter = new MyGiftAdapter(this.context, this.giftPanel.cachedGifts);
            this.giftPanel.myGiftList.setAdapter(this.giftPanel.myGiftAdapter);
        } else if (this.giftPanel.lastPage != 1) {
            this.giftPanel.myGiftAdapter.appendItems(this.giftPanel.cachedGifts);
        }

        this.giftPanel.loadingView.setVisibility(View.GONE);
    }
}
