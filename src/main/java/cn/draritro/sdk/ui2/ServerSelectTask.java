/*
 * Claims the gift for the chosen server through ApiClient, passing the server id kept in
 * NameValue.name, then closes the dialog and posts the outcome to the dialog's handler. A reply
 * with error 0 sends the card as the message text, and any other error code sends the reply's msg.
 * A reply that cannot be parsed, or lacks a key, sends what 1 with a fixed failure text.
 */
package cn.draritro.sdk.ui2;

import android.os.Message;

import org.json.JSONObject;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.NameValue;

class ServerSelectTask implements Runnable {
	final ServerItemClickListener listener;
	final NameValue server;

	ServerSelectTask(ServerItemClickListener listener, NameValue server) {
		this.listener = listener;
		this.server = server;
	}

	public void run() {
		// 领取礼品卡的网络访问
		String msg = ApiClient.getInstance(listener.dialog.activity).receiveGift(server.name, 0);
		listener.dialog.cancel();
		Message message = new Message();
		String msgString;
		int error;
		try {
			JSONObject jsonObject = new JSONObject(msg);
			error = jsonObject.getInt("error");
			if (error == 0) {
				// 成功领取，显示卡号
				msgString = jsonObject.getString("card");
			} else {
				// 领取失败
				msgString = jsonObject.getString("msg");
			}
			// what carries the server's error code unchanged, so 0 marks success for the receiver.
			message.what = error;
			message.obj = msgString;
			listener.dialog.handler.sendMessage(message);
		} catch (Exception e) {
			// 没有回复或回复不完整：领取失败
			e.printStackTrace();
			// 1 is the failure code used when the reply cannot be read.
			message.what = 1;
			message.obj = "领取失败";
			listener.dialog.handler.sendMessage(message);
		}
	}
}
