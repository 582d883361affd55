// Stand-in for the Zen game platform SDK (com.zengame, channel "zen"): only the members the project calls.
// There is no Zen account service here: login answers with the stand-in account (a test may set it, or make
// login fail), and pay answers an error unless a test sets it paid. Every answer comes through the listener
// passed, on the main looper. The activity lifecycle calls it receives are recorded in order.
package com.zengame.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zengame.pay.ZenBuyInfo;
import com.zengame.platform.common.RequestListener;
import com.zengame.platform.exception.ZenException;

import java.util.ArrayList;
import java.util.List;

public class ZenGamePlatform {
	/** The account a login answers with; a test may replace it, an empty user id makes login fail. */
	public static String userId = "zen_10001";
	public static String key = "zen_key";
	/** The lifecycle calls received, oldest first. */
	public static final List<String> lifecycle = new ArrayList<String>();
	private static boolean paid;

	private static ZenGamePlatform instance;
	private Activity context;
	private ZenHandler handler;

	public static class ZenHandler extends Handler {
		final ZenGamePlatform platform;

		public ZenHandler(ZenGamePlatform platform) {
			super(Looper.getMainLooper());
			this.platform = platform;
		}
	}

	public static synchronized ZenGamePlatform getInstance() {
		if (instance == null) {
			instance = new ZenGamePlatform();
		}
		return instance;
	}

	/** Only a test's own call makes pay answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setHandler(ZenHandler handler) {
		this.handler = handler;
	}

	public void setContext(Activity activity) {
		context = activity;
	}

	public void init(RequestListener listener) {
		answer(listener, context == null || handler == null ? "未设置 context 或 handler" : null, "{}");
	}

	public void login(Activity activity, boolean showUi, RequestListener listener) {
		String account = "{\"userId\":\"" + userId + "\",\"key\":\"" + key + "\"}";
		answer(listener, userId.length() == 0 ? "登录失败" : null, account);
	}

	public void pay(Activity activity, ZenBuyInfo buyInfo, RequestListener listener) {
		answer(listener, paid ? null : "支付取消", "{\"order\":\"" + buyInfo.getPayDescription() + "\"}");
	}

	public void showFloatingView(Activity activity) {
		lifecycle.add("showFloatingView");
	}

	public void onResume() {
		lifecycle.add("onResume");
	}

	public void onPause() {
		lifecycle.add("onPause");
	}

	public void onStop() {
		lifecycle.add("onStop");
	}

	public void onDestroy() {
		lifecycle.add("onDestroy");
	}

	public void onWindowFocusChanged() {
		lifecycle.add("onWindowFocusChanged");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lifecycle.add("onActivityResult " + requestCode + " " + resultCode);
	}

	private void answer(final RequestListener listener, final String error, final String result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (error == null) {
					listener.onComplete(result);
				} else {
					listener.onError(new ZenException(error));
				}
			}
		});
	}
}
