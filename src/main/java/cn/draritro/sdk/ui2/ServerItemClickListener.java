/*
 * When a server row is tapped, takes the server at that position from the dialog's list, starts
 * ServerSelectTask on the task executor to claim the gift for it, and closes the dialog at once
 * without waiting for the result.
 */
package cn.draritro.sdk.ui2;

import android.view.View;
import android.widget.AdapterView;

import cn.draritro.sdk.entry.NameValue;
import cn.draritro.sdk.task.TaskExecutor;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
	final ServerSelectDialog dialog;

	ServerItemClickListener(ServerSelectDialog dialog) {
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView parent, View view, int position, long itemid) {
		final NameValue server = (NameValue) (dialog.servers.get(position));
		TaskExecutor.getInstance().execute(new ServerSelectTask(this, server));
		dialog.cancel();
	}
}
