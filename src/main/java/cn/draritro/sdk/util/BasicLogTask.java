/*
 * Runnable that, when run, asks the ApiClient instance for the stored context to send a basic log
 * of the given type.
 */
package cn.draritro.sdk.util;

import android.content.Context;

import cn.draritro.sdk.api.ApiClient;

final class BasicLogTask implements Runnable{
	final Context context;
	final String type;
	
	BasicLogTask(Context context,String type){
		this.context = context;
		this.type = type;
	}

	@Override
	public void run() {
		ApiClient.getInstance(context).sendBasicLog(context, type);
	}
}
