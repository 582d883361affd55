package cn.draritro.sdk.ui2;

import android.view.View;

class GiftReceiveListener implements View.OnClickListener {
	final GiftView giftView;

	GiftReceiveListener(GiftView mY) {
		giftView = mY;
	}

	public void onClick(View v) {
		DialogHelper.showWelcomeDialog(giftView.activity);
	}
}
