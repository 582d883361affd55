/*
 * Writes each stage of the YayaWan update download to standard output: cancel, start, and the
 * downloaded APK file.
 */
package cn.draritro.commonsdk.channel;

import com.yayawan.sdk.callback.YayaWanUpdateCallback;

import java.io.File;

/**
 * 更新监听回调
 */
class YayaWanUpdateListener implements YayaWanUpdateCallback {

	/**
	 * The login listener whose successful login started this update check.
	 */
	final YayaWanLoginListener loginListener;
	
	YayaWanUpdateListener(YayaWanLoginListener loginListener) {
		this.loginListener=loginListener;
	}
	
	@Override
	public void onCancel() {
		System.out.println("退出下载");
	}

	@Override
	public void onStart() {
		System.out.println("开始下载");
	}

	@Override
	public void onSuccess(File apkFile) {
		System.out.println("下载成功"+apkFile);
	}

}
