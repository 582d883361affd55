package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

/**
 * 取消验证对话框时取消账号验证任务.
 */
class UcVerifyCancelListener implements DialogInterface.OnCancelListener {
	
	/** The task. */
	final AccountVerifyTask task;
	
	/**
	 * Instantiates a new UC verify cancel listener.
	 *
	 * @param task the task
	 */
	UcVerifyCancelListener(AccountVerifyTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// true also interrupts the task if it is already running.
		task.cancel(true);
	}
}
