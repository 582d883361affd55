package com.meldelia.wuhujiang;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NUtil {
	/** Key of the Lua callback id in the data of each message */
	public static final String LUA_CALLBACK = "luaCallback";

	/**
	 * 把lua的调用转成消息，交给UI线程的handler处理
	 * @param what 消息号
	 * @param params lua传来的json参数(或url)，可以为null
	 * @param luaCallback lua回调函数id，没有时为0
	 * @param handler 处理消息的handler，activity未创建时为null
	 */
	public static void handleMsg(int what, String params, int luaCallback, Handler handler) {
		if (handler == null) {
			return;
		}
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = luaCallback;
		msg.obj = params;
		Bundle data = parseParams(params);
		data.putInt(LUA_CALLBACK, luaCallback);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	/**
	 * json参数转成Bundle，每个值都存成字符串；null或不是json时返回空的Bundle
	 */
	public static Bundle parseParams(String json) {
		Bundle b = new Bundle();
		if (json == null) {
			return b;
		}
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				b.putString(key, obj.getString(key));
			}
		} catch (JSONException e) {
			// 不是json，例如showUpdateWebView的url
		}
		return b;
	}
}
