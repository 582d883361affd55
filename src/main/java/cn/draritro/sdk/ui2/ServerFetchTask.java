/*
 * Fetches the server list as a raw string through ApiClient and posts it as the message object,
 * with what left at 0, to the handler; ServerLoadHandler treats a null or empty string as failure.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;

class ServerFetchTask implements Runnable {
	final ServerSelectDialog dialog;
	final Handler handler;

	ServerFetchTask(ServerSelectDialog dialog, Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		String result = ApiClient.getInstance(dialog.activity).getServiceInfo();
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
