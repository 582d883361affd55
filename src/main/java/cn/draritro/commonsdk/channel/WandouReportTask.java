/*
 * Uploads one status event for the cached player on a worker thread, and skips the upload when the
 * games API reports no login.
 */
package cn.draritro.commonsdk.channel;

import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelManager;

/**
 * 上传事件
 *
 */
class WandouReportTask implements Runnable {

	final WandouAdapter owner;
	private final int reportType;

	WandouReportTask(WandouAdapter owner ,int reportType) {
		super();
		this.owner = owner;
		this.reportType= reportType;
	}

	public void run() {
		Looper.prepare();
		if(WandouAdapter.gamesApi.isLoginned()){
			ChannelManager.getInstance(owner.activity).reportStatus(WandouAdapter.player.getId(), reportType, "wandou");
		}
		// Quitting before loop makes loop return at once, so the thread ends right after the
		// upload.
		Looper.myLooper().quit();
		Looper.loop();
	}

}
