package cn.draritro.sdk.ui2;

import android.view.View;
import android.widget.AbsListView;

class GiftScrollListener implements android.widget.AbsListView.OnScrollListener {

	final GiftView giftView;

	GiftScrollListener(GiftView mY) {
		giftView = mY;
	}

	public void onScroll(AbsListView alistview, int i, int j, int k) {
	}

	public void onScrollStateChanged(AbsListView absListView, int state) {
		switch (state) {
		case SCROLL_STATE_FLING:
			break;

		case SCROLL_STATE_IDLE:
			// 滚动到最后一项时加载下一页
			if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
				giftView.progressLayout.setVisibility(View.VISIBLE);
				giftView.page++;
				giftView.loadGiftPage(giftView.activity, giftView.page);
			}
			break;

		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}
}
