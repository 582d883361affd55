package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Receives the server fetch result on its looper thread: a null or empty string shows the error
 * view with a retry action that fetches again, and any other text is parsed and the list shown.
 */
class ServerLoadHandler extends Handler {
	final ServerSelectDialog dialog;

	ServerLoadHandler(ServerSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String result = (String) msg.obj;
		if (TextUtils.isEmpty(result)) {
			dialog.loadingView.showError(new RetryClickListener(this));
		} else {
			dialog.parseServers(result);
		}
	}
}
