/*
 * On a tap, starts the server list fetch again for the dialog whose load handler created this
 * listener.
 */
package cn.draritro.sdk.ui2;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ServerLoadHandler handler;

	RetryClickListener(ServerLoadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.dialog.loadServers();
	}
}
