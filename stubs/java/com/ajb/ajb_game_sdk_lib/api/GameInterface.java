// Stand-in for the AnJuBao game SDK (com.ajb, channel "ajb"): only the members the project calls.
// There is no AnJuBao service here: init needs SDKInitializer.createInstance first, the user is the one that the
// authorization screen (com.ajb.game.sdk.AuthorizationActivity) logged in, and the wallet is empty. Answers come
// through the callback passed, on the main looper.
package com.ajb.ajb_game_sdk_lib.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ajb.ajb_game_sdk_lib.SDKInitializer;
import com.ajb.ajb_game_sdk_lib.model.GameInitData;
import com.ajb.ajb_game_sdk_lib.model.GameUserData;
import com.ajb.ajb_game_sdk_lib.net.NetMessage;

public class GameInterface {
	private static int dyId;

	public interface GameInitDataCallback {
		void onFail(NetMessage msg);

		void onSeccuss(GameInitData data);
	}

	public interface GameInitUserDataCallback {
		void onSeccuss(GameUserData data);

		void onFail(NetMessage msg);
	}

	public interface GameExitCallback {
		void onSeccuss();

		void onFail(NetMessage msg);
	}

	/** Called by the authorization screen; 0 logs out. */
	public static void setDyId(int id) {
		dyId = id;
	}

	public static int getDyId(Context context) {
		return dyId;
	}

	public static void initData(Activity activity, final GameInitDataCallback callback) {
		final boolean created = SDKInitializer.created();
		post(new Runnable() {
			public void run() {
				if (created) {
					callback.onSeccuss(new GameInitData());
				} else {
					callback.onFail(new NetMessage("SDK 未创建"));
				}
			}
		});
	}

	public static void initUserData(Activity activity, final GameInitUserDataCallback callback) {
		final int id = dyId;
		post(new Runnable() {
			public void run() {
				if (id != 0) {
					callback.onSeccuss(new GameUserData());
				} else {
					callback.onFail(new NetMessage("未授权"));
				}
			}
		});
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		dyId = 0;
		post(new Runnable() {
			public void run() {
				callback.onSeccuss();
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
