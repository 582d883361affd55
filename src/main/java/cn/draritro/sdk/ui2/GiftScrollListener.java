/*
 * Loads the next gift page when the list comes to rest with its last row visible; fling and
 * touch-scroll states do nothing.
 */
package cn.draritro.sdk.ui2;

import android.view.View;
import android.widget.AbsListView;

class GiftScrollListener implements android.widget.AbsListView.OnScrollListener {

	final GiftView giftView;

	GiftScrollListener(GiftView giftView) {
		this.giftView = giftView;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView absListView, int state) {
		switch (state) {
		case SCROLL_STATE_FLING:
			break;

		case SCROLL_STATE_IDLE:
			// 滚动到最后一项时加载下一页
			if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
				// getCount includes the header and footer rows, so this fires when the footer row
				// comes into view, and the footer spinner is shown while the page loads.
				giftView.progressLayout.setVisibility(View.VISIBLE);
				// The counter is raised before the load, so each trigger asks for the following
				// page: page 1 becomes 2 and page 2 is fetched.
				giftView.page++;
				giftView.loadGiftPage(giftView.activity, giftView.page);
			}
			break;

		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}
}
