/*
 * Adapts the 360 game-center SDK to the common ChannelSdk contract: each operation builds an
 * Intent for the SDK's ContainerActivity and hands it to Matrix with a callback object that
 * reports back into this class. Login and account switching yield a token that handleLoginResponse
 * passes to AppLoginTask for server verification, and payments come back through
 * handleChargeResult. The screen orientation, user info, token info and login start time are
 * static, so they are shared by every instance. Calls that read the user or token, such as paying
 * or opening the user center, need a completed login first.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.entry.TokenInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.ProgressDialogUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class Qihoo360Sdk.
 */
public class Qihoo360Sdk implements ChannelSdk {

	/** The channel id. */
	private final String channelId = "360";

	/** The current activity. */
	Activity activity;
	
    /** The land scape. */
    private static boolean landscape;
    
	/** The call back. */
	CommonSdkCallBack callBack;

	/** The user info. */
	static QihooUserInfo userInfo;
	
	/** The login callback. */
	private IDispatcherCallback loginCallback = new DispatcherLoginCallback(this);
	
	/** The exit callback. */
	private IDispatcherCallback exitCallback = new DispatcherExitCallback(this);
	
	/** The switch callback. */
	private IDispatcherCallback switchCallback = new DispatcherSwitchCallback(this);

	/** The progress dialog. */
	ProgressDialog progressDialog;

	/** The login start time. */
	static long loginStartTime = 0;
	
	/** The token task. */
	AppLoginTask tokenTask;
	
	/** The token info. */
	static TokenInfo tokenInfo;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		// The orientation is kept in a static field, and every intent builder copies it, so init
		// must run before any of them.
		landscape = initInfo.isLandScape();
		this.callBack = callBack;
		Matrix.init(activity);
		// Init runs the SDK's settings step, but success is reported on the next line right away,
		// without waiting for SettingIntentCallback.
		Matrix.execute(activity, buildInitIntent(), new SettingIntentCallback(this));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// The start time is shared with the report runnables, which subtract it from the current
		// time to measure play time.
		loginStartTime = System.currentTimeMillis();
		Matrix.invokeActivity(activity, buildLoginIntent(), loginCallback);
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		// Both userInfo and tokenInfo are read directly here, so this needs a finished login; the
		// result arrives through AdultCallBack, not through the return value.
		Matrix.execute(activity, buildUserCenterIntent(userInfo.getId(), tokenInfo.getAccessToken()), new AdultCallBack(this));
		return true;
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		Matrix.invokeActivity(activity, buildExitIntent(), exitCallback);
		return true;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		return false;
	}

	@Override
	public void release(Activity activity) {
		// Releases the SDK's resources tied to the given activity through Matrix.destroy.
		Matrix.destroy(activity);
	}

	@Override
	public void showFloatView(Activity activity, boolean show) {
		this.activity = activity;
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		// Switching uses its own intent and switchCallback, and it resets the timer just as login
		// does.
		Matrix.invokeActivity(activity, buildSwitchIntent(), switchCallback);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		Matrix.invokeActivity(activity, buildChargeIntent(chargeInfo),
				new QihooDispatcherCallback(this));
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Three outcomes are possible: the server's order_id, Java null when the reply is empty or
		// not valid JSON, or the literal string "null" when no user or token is held yet.
		String orderId = null;
		if (userInfo != null && tokenInfo != null) {
			// The 360 user id is written into the caller's charge info before the order request,
			// so the server sees which account pays.
			chargeInfo.setUid(userInfo.getId());
			String jsonStr = ChannelManager.getInstance(activity).createOrder(chargeInfo, "360");
			try {
				if (!TextUtils.isEmpty(jsonStr)) {
					orderId = new JSONObject(jsonStr).getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			orderId = "null";
		}
		return orderId;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
			// The report runs on a new thread only when a user with a non-empty id is known;
			// otherwise the call does nothing.
			new Thread(new QihooExtendDataRunnable(this, activity, extendData)).start();
		}
	}

	@Override
	public void reportStatus(int status) {
		// Unlike submitExtendData, this starts the thread with no user check; any such check is
		// left to the runnable.
		new Thread(new QihooStatusReportRunnable(this, status)).start();
	}

	/**
	 * 生成360充值界面充值的Intent.
	 *
	 * @param info            charge需要的信息
	 * @return 生成好的充值Intent
	 */
	protected Intent buildChargeIntent(CommonSdkChargeInfo info) {
		Bundle cInfo = new Bundle();

		cInfo.putBoolean("screen_orientation", landscape);
		// The access token and user id must already be set by a successful login, because they are
		// read without a null check.
		cInfo.putString("access_token", tokenInfo.getAccessToken());
		cInfo.putString("qihoo_user_id", userInfo.getId());
		// Amount and rate are numbers turned into strings by concatenation, for example an amount
		// of 6 becomes "6".
		cInfo.putString("amount", info.getAmount() + "");
		cInfo.putString("rate", info.getRate() + "");
		cInfo.putString("product_name", info.getProductName());
		cInfo.putString("product_id", info.getProductId());
		// 支付结果通知地址
		cInfo.putString("notify_uri", "http://notify.example/platform_api/?channel=360&ac=notify");
		cInfo.putString("app_name", PhoneInfoUtil.getGameName(activity));
		cInfo.putString("app_user_name", info.getRoleName());
		cInfo.putString("app_user_id", info.getRoleId());
		cInfo.putString("app_order_id", info.getOrderId());
		// The caller's callback info is passed as the first extension field so it comes back with
		// the payment notification.
		cInfo.putString("app_ext_1", info.getCallBackInfo());
		cInfo.putInt("function_code", 1025);

		// 通过container到插件中!!
		Intent intent = new Intent(activity, ContainerActivity.class);
		// The bundle travels as intent extras, which is how ContainerActivity receives the
		// requested function and its arguments.
		intent.putExtras(cInfo);
		return intent;
	}

	/**
	 * 生成登陆的Intent.
	 *
	 * @return the intent
	 */
	private Intent buildLoginIntent() {
		Bundle loginInfo = new Bundle();
		// 设定插件是以什么屏幕方向显示
		loginInfo.putBoolean("screen_orientation", landscape);
		//设置背景是否透明
		loginInfo.putBoolean("login_bg_transparent", true);
		// 登录接口的返回类型 “code”
		loginInfo.putString("response_type", "code");
		// 功能选择：登录
		loginInfo.putInt("function_code", 257);
		// 通过container到插件中!!
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(loginInfo);
		return intent;
	}

	/**
	 * 生成初始化的Intent.
	 *
	 * @return the intent
	 */
	private Intent buildInitIntent() {
		Bundle loginInfo = new Bundle();
		// 设定插件是以什么屏幕方向显示
		loginInfo.putBoolean("screen_orientation", landscape);
		// 功能选择：初始化设置
		loginInfo.putInt("function_code", 2053);
		// 通过container到插件中!!
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(loginInfo);
		return intent;
	}

	/**
	 * 生成切换账号的Intent.
	 *
	 * @return the intent
	 */
	private Intent buildSwitchIntent() {
		Bundle loginInfo = new Bundle();
		// 设定插件是以什么屏幕方向显示
		loginInfo.putBoolean("screen_orientation", landscape);
		//设置背景是否透明
		loginInfo.putBoolean("login_bg_transparent", true);
		// 登录接口的返回类型 “code”
		loginInfo.putString("response_type", "code");
		// 功能选择：切换账号
		loginInfo.putInt("function_code", 258);
		// 通过container到插件中!!
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(loginInfo);
		return intent;
	}

	/**
	 * 生成退出界面的Intent.
	 *
	 * @return the intent
	 */
	private Intent buildExitIntent() {
		Bundle loginInfo = new Bundle();
		// 设定插件是以什么屏幕方向显示
		loginInfo.putBoolean("screen_orientation", landscape);
		// 功能选择：退出
		loginInfo.putInt("function_code", 2050);
		// 通过container到插件中!!
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(loginInfo);
		return intent;
	}

	/**
	 * 生成用户中心的界面的Intent
	 *
	 * @param uid 用户ID
	 * @param token access token
	 * @return the intent
	 */
	private Intent buildUserCenterIntent(String uid, String token) {
		Bundle loginInfo = new Bundle();
		// This bundle carries no screen orientation, unlike the other builders, and it needs a
		// token and user id from a completed login.
		loginInfo.putString("access_token", token);// access_token必要参数
		loginInfo.putString("qihoo_user_id", uid);// qihoo_user_id必要参数
		loginInfo.putInt("function_code", 2052);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(loginInfo);
		return intent;
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			// The debug flag is static on CommonSdkLogger, so it switches logging for every
			// channel at once.
			CommonSdkLogger.debug = true;
		} else {
			CommonSdkLogger.debug = false;
		}

	}

	/**
	 * 处理充值结果并回调
	 * 
	 * @param logBack
	 *            充值返回的内容
	 */
	public void handleChargeResult(String logBack) {
		try {
			JSONObject jsonRes = new JSONObject(logBack);
			// getInt throws when error_code is missing, so such a reply skips the callback
			// altogether.
			int error_code = jsonRes.getInt("error_code");
			// The message value is discarded, but getString still throws if error_msg is absent,
			// which aborts handling before any callback.
			jsonRes.getString("error_msg");
			CommonBackChargeInfo info = new CommonBackChargeInfo();
			switch (error_code) {
			// Codes 0 and -2 both map to status 0, and codes 1 and -1 both map to status -1; for
			// example, error_code -2 reports "充值流程完成" with status 0.
			case 0:
				info.statusCode = 0;
				info.desc = "充值流程完成";
				break;
			case 1:
				info.statusCode = -1;
				info.desc = "充值流程未完成";
				break;
			case -1:
				info.statusCode = -1;
				info.desc = "充值流程未完成";
				break;
			case -2:
				info.statusCode = 0;
				info.desc = "充值流程完成";
				break;
			// Any other code leaves info as its constructor made it and still reports it.
			default:
				break;
			}

			callBack.chargeOnFinish(info.toString(), info.statusCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void submitData() {
		new Thread(new Sdk360SubmitTask(this)).start();

	}

	/**
	 * 通知登录失败.
	 *
	 * @param code             错误代码
	 */
	protected void notifyLoginFailed(int code) {
		// The shared login-info singleton is changed in place, so its timestamp and status stay
		// set for later readers.
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.timestamp = System.currentTimeMillis() + "";
		info.statusCode = 2;
		// The code argument is not read: info carries statusCode 2 while the callback always
		// receives -3.
		callBack.loginOnFinish(info.toString(), -3);
	}

	/**
	 * 处理登录回调结果，成功时用token向应用服务器验证.
	 */
	protected void handleLoginResponse(String loginStr) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.timestamp = System.currentTimeMillis() + "";
		try {
			JSONObject loginResult = new JSONObject(loginStr);
			int errorCode = loginResult.getInt("error_code");
			// Any non-zero error_code, including a user cancel or an SDK error, goes through the
			// same failure report.
			if (errorCode != 0) {
				notifyLoginFailed(-1);
			} else {
				// The token is kept in a static field, so payment and user-center intents built
				// later reuse it.
				tokenInfo = TokenInfo.pareJson(loginResult.optString("data"));
				// 用token进行登录验证
				if (tokenTask != null) {
					tokenTask.cancel(true);
				}
				tokenTask = new AppLoginTask(this, activity, tokenInfo.getAccessToken());
				tokenTask.execute();
				// The dialog is stored in progressDialog so the login task can close it;
				// cancelling it goes through QihooVerifyCancelListener.
				progressDialog = ProgressDialogUtil.showProgressDialog(
						activity, "登录验证", "正在请求应用服务器,请稍候……",
						new QihooVerifyCancelListener(this));
			}
		} catch (JSONException e) {
			// A reply that cannot be parsed reports nothing to the callback, so the game sees
			// neither success nor failure.
			e.printStackTrace();
		}

	}

}
