/*
 * Runs one charge request off the main thread and delivers the server reply to a Handler as a
 * Message whose what field is the request type. The constructor stores the request and opens the
 * owner's cancelable progress dialog only when the network is connected; otherwise it only shows a
 * toast.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.ChargeInfo;
import cn.draritro.sdk.ui2.DialogHelper;
import cn.draritro.sdk.util.ToastUtil;

class ChargeRequestThread extends Thread {
	final ChargeAcitivity owner;
	private ChargeInfo request;
	private int requestType;
	private Handler handler;

	public ChargeRequestThread(ChargeAcitivity owner, Context context, int type, ChargeInfo request, Handler handler) {
		this.owner = owner;
		// When offline, handler stays null and requestType stays 0, so a later run() makes no
		// request and sends nothing.
		if (!ApiClient.isNetworkConnected(context)) {
			ToastUtil.showToast(context, "网络连接失败，请检查网络设置");
		}else{
			owner.progressDialog = DialogHelper.showMessageDialog(context, "", true);
			owner.dialogDismissed = false;
			owner.progressDialog.setOnCancelListener(owner.cancelListener);
			this.requestType = type;
			this.request = request;
			this.handler = handler;
		}
	}

	@Override
	public void run() {
		//请求网路
		Message message = new Message();
		message.what = requestType;
		// Type 1 goes to chargeCard and types 2 to 5 go to charge; any other type posts a message
		// with a null obj.
		switch (requestType) {
		case 1:
			message.obj = ApiClient.getInstance(owner).chargeCard(request, requestType);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			message.obj = ApiClient.getInstance(owner).charge(request, requestType);
			break;
		default:
			break;
		}
		// The reply is dropped once the owner's dialogDismissed flag is set, which the constructor
		// cleared when it opened the dialog.
		if (handler != null && !owner.dialogDismissed) {
			handler.sendMessage(message);
		}
	}
}
