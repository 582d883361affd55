/*
 * Fetches one page of gifts from the configured gift URL and posts the resulting list to the given
 * handler as the message object, with what set to 0. It is run through the task executor by
 * GiftView.loadGiftPage.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;

class GiftPageLoader implements Runnable {
	final GiftView giftView;
	final int page;
	final Handler handler;

	GiftPageLoader(GiftView giftView, int page, Handler handler) {
		this.giftView = giftView;
		this.page = page;
		this.handler = handler;
	}

	public void run() {
		Message message = new Message();
		ArrayList giftData = ApiClient.getInstance(giftView.activity).getGiftData(
				KkkService.getGameConfig(giftView.activity).giftUrl, page);
		message.obj = giftData;
		message.what = 0;
		handler.sendMessage(message);
	}
}
