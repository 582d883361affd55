/*
 * Treats msg.what as a string resource id and shows that text as a long toast on the handler's
 * looper. Nothing is shown when no GameActivity exists.
 */
package com.meldelia.wuhujiang.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldelia.wuhujiang.GameActivity;

/**
 * 在UI线程显示工作线程发来的错误提示，msg.what为提示文字的资源id
 */
public class ErrorMsgHandler extends Handler {

	public ErrorMsgHandler() {
		super();
	}

	@Override
	public void handleMessage(Message msg) {
		GameActivity activity = GameActivity.getGameActivity();
		if (activity != null) {
			Toast.makeText(activity, activity.getText(msg.what), Toast.LENGTH_LONG).show();
		}
	}
}
