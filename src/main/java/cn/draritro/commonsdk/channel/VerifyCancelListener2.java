package cn.draritro.commonsdk.channel;

import android.content.DialogInterface;

/**
 * 取消验证对话框时取消账号验证任务.
 */
class VerifyCancelListener2 implements DialogInterface.OnCancelListener {
	
	/** The task. */
	final AccountVerifyTask task;
	
	/**
	 * Instantiates a new verify cancel listener2.
	 *
	 * @param task the task
	 */
	VerifyCancelListener2(AccountVerifyTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
