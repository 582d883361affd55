/*
 * Fetches the detail of the owner's selected item and sends it to the owner's handler. The
 * message's what is the list position, and obj is the parsed GameInfo, or null when the request
 * returns null.
 */
package cn.draritro.sdk;

import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GameInfo;

/**
 * 取选中游戏的详情（app_detail），结果交给 AccountMessageHandler
 */
class PackageClickTask implements Runnable {
	final AccountActivity owner;
	private int position;

	PackageClickTask(AccountActivity owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void run() {
		// selectedItem is read when the task runs, not when it is created.
		String result = ApiClient.getInstance(owner).getGameDetail(owner.selectedItem.id);
		Message message = owner.handler.obtainMessage(position, result == null ? null : GameInfo.parse(result));
		owner.handler.sendMessage(message);
	}
}
