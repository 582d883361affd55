/*
 * Hands each message delivered on its thread to the gift view, which treats the message object as
 * one loaded page of gifts.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;

class GiftMessageHandler extends Handler {
	final GiftView giftView;

	GiftMessageHandler(GiftView giftView) {
		this.giftView = giftView;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		giftView.onGiftsLoaded(msg);
	}
}
