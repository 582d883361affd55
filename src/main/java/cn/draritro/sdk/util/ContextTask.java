package cn.draritro.sdk.util;

import android.content.Context;

import cn.draritro.sdk.api.ApiClient;

final class ContextTask implements Runnable{
	final Context context;
	final String json;
	
	ContextTask(Context context,String json){
		this.context = context;
		this.json = json;
	}

	@Override
	public void run() {
		ApiClient.getInstance(context).sendBasicLog(context, json);
	}
}
