/*
 * On a tap of the new-player gift's receive button, opens the server selection dialog for the gift
 * view's activity.
 */
package cn.draritro.sdk.ui2;

import android.view.View;

class GiftReceiveListener implements View.OnClickListener {
	final GiftView giftView;

	GiftReceiveListener(GiftView giftView) {
		this.giftView = giftView;
	}

	public void onClick(View v) {
		DialogHelper.showServerSelectDialog(giftView.activity);
	}
}
