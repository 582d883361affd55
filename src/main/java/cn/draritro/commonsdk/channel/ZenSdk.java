/*
 * Adapts the common channel interface to ZenGamePlatform, which is kept in a static field shared
 * with the static lifecycle forwarders. init must run first: it sets up the platform, and
 * ZenInitListener reports the result. login passes the platform result to handleLoginResult, which
 * stores the static userId, reports success and uploads the session on a worker thread.
 * createOrder, submitExtendData and the floating view all depend on that id. pay converts the
 * amount into a count and unit price for ZenBuyInfo, and ZenPayListener reports the outcome
 * through onChargeSucceeded or onChargeFailed.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zengame.pay.ZenBuyInfo;
import com.zengame.platform.ZenGamePlatform;

import java.math.BigDecimal;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenSdk implements ChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * These statics are shared with the worker tasks. userId starts empty, so the
	 * TextUtils.isEmpty checks treat a missing login as empty.
	 */
	static long loginStartTime = 0;
	static String userId = "";
	/**
	 * platform stays null until init runs. stop, the forwarders, showFloatView and release all
	 * dereference it, so calling any of them earlier throws NullPointerException.
	 */
	static ZenGamePlatform platform;
	/**
	 * Builds each BigDecimal from Double.toString, so it uses the shortest decimal form. For
	 * example, multiply(0.1, 3) gives 0.3 rather than 0.30000000000000004.
	 */
	public static double multiply(double v1, double v2)
	{
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
	public static void stop() {
		platform.onStop();
	}
	/**
	 * Rounds half up to scale decimal places, so divideWithScale(1, 3, 2) gives 0.33. A zero
	 * divisor makes BigDecimal.divide throw ArithmeticException.
	 */
	public static double divideWithScale(double v1, double v2, int scale)
	{
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public static double divideDefaultScale(double v1, double v2)
	{
		// Uses ten decimal places; for example, divideDefaultScale(600, 100) gives 6.0.
		return divideWithScale(v1, v2, 10);
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}
	@Override
	public boolean openExitView(Activity activity) { this.activity = activity;
		return false;
	}
	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}
	@Override
	public boolean supportsRealName(Activity activity) {
		return false;
	}
	@Override
	public void init(final Activity activity, CommonSdkInitInfo cmInInfo,
			CommonSdkCallBack callback) {
		this.activity = activity;
		this.callBack = callback;
		PhoneInfoUtil.isFirst = true;
		platform = ZenGamePlatform.getInstance();
		// The handler is bound to the same platform instance. requireNonNull throws at once if
		// getInstance returned null.
		platform.setHandler(new ZenGamePlatform.ZenHandler(Objects.requireNonNull(platform)));
		platform.setContext(activity);
		platform.init(new ZenInitListener(this));
	}
	public static void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		platform.onActivityResult(requestCode, resultCode, data);
	}
	public static void forwardWindowFocusChanged() {
		platform.onWindowFocusChanged();
	}
	@Override
	public void setDebugMode(boolean debugmode) {
		if (debugmode) {
			CommonSdkLogger.debug = true;
		} else {
			CommonSdkLogger.debug = false;
		}
		
	}
	@Override
	public void login(Activity activity, CommonSdkLoginInfo cmLoginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		ZenGamePlatform.getInstance().login(activity, true, new ZenLoginListener(this));
	}
	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo cmLoginInfo) {
		this.activity = activity;
		// Unlike login, relogin does not reset PhoneInfoUtil.isFirst, and it passes false where
		// login passes true.
		loginStartTime = System.currentTimeMillis();
		ZenGamePlatform.getInstance().login(activity, false, new ZenLogoutListener(this));
	}
	@Override
	public void showFloatView(Activity activity, boolean visiable) {
		// Showing resumes the platform, and the floating view appears only once a user id is set.
		// Hiding only pauses the platform.
		if (visiable) {
			platform.onResume();
			if (!TextUtils.isEmpty(userId)) {
				ZenGamePlatform.getInstance().showFloatingView(activity);
			}
		} else {
			platform.onPause();
		}
		
	}
	@Override
	public void pay(final Activity activity, CommonSdkChargeInfo ch) {
		this.activity = activity;
		// Example: amount 600 gives money 6.0, and rate 10 gives count 60.0. Price is then ((60 /
		// 10) / 6) / 10 = 0.1, so for nonzero amounts and rates the unit price comes to 0.1. A
		// zero amount or rate makes a division throw ArithmeticException.
		double money = divideDefaultScale(ch.getAmount(), 100.0);
		final double count = multiply(money, ch.getRate());
		final double price = divideDefaultScale(divideDefaultScale(divideDefaultScale(count, ch.getRate()), money), 10.0);
		CommonSdkLogger.log("产品价格="+money+"产品数量="+count+"产品名称="+ch.getProductName() + "产品单价=" + price);
		ZenBuyInfo buyInfo = new ZenBuyInfo();
		// The cast truncates toward zero, so a count of 59.9 becomes 59.
		buyInfo.setCount((int) count);
		// The common order id travels in the pay description, and the product id is fixed at 1.
		buyInfo.setPayDescription(ch.getOrderId());
		buyInfo.setProductId(1);
		buyInfo.setProductName(ch.getProductName());
		buyInfo.setProductPrice(price);
		buyInfo.setProductOrginalPrice(price);
		ZenGamePlatform.getInstance().pay(activity, buyInfo, new ZenPayListener(this));
	}
	@Override
	public void release(Activity activity) {
		// Destroys the platform but leaves the static reference set.
		platform.onDestroy();
	}
	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData cmExtendData) {
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new ZenExtendDataTask(this, activity, cmExtendData)).start();
		}
	}
	
	@Override
	public void reportStatus(int eventType) {
		new Thread(new ZenEventTask(this, eventType)).start();
		
	}
	
	@Override
	public String createOrder(CommonSdkChargeInfo ch, Activity activity) {
		String ordId = null;
		CommonSdkLogger.log("gameuserid==="+userId);
		if (TextUtils.isEmpty(userId)) {
			CommonSdkLogger.log("订单号为空");
			// Returns the literal string "null" when no user is logged in. An empty reply or
			// invalid JSON instead returns a real null.
			return "null";
		} else {
			ch.setUid(userId);
			String jsonuser = ChannelManager.getInstance(activity).createOrder(ch, "zen");
			CommonSdkLogger.log("jsonuser==="+jsonuser);
			if (TextUtils.isEmpty(jsonuser)) {
				CommonSdkLogger.log("kong");
			} else {
				try {
					JSONObject json = new JSONObject(jsonuser);
					ordId = json.getString("order_id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
		}
		return ordId;
	}
	
	
	
	/**
	 * Runs the report on a new thread so the caller does not wait for it.
	 */
	protected void uploadSession(final String sid) {
		new Thread(new ZenSessionTask(this, sid)).start();
	}
	
	/**
	 * Nothing is reported when the result is empty, has no "userId" key or fails to parse (the
	 * parse error is only printed). An empty "userId" reports failure. A nonempty one overwrites
	 * the static userId, reports success with an empty user name, and uploads the session using
	 * the user id as the session id.
	 */
	void handleLoginResult(String result) {
		// 登录swithACCOUNT 回调都需要设置该值.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jobj = new JSONObject(result);
				if (jobj.has("userId")) {
					userId = jobj.getString("userId");
					if (!TextUtils.isEmpty(userId)) {
						LoginHelper.onLoginSuccess(activity, userId, "", "zen", callBack);
						uploadSession(userId);
					} else {
						onLoginFailed();
					}
				} 
				if (jobj.has("key")) {
					jobj.getString("key");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	void onLoginFailed() {
		CommonBackLoginInfo lgInfo = new CommonBackLoginInfo();
		lgInfo.timestamp = System.currentTimeMillis() + "";
		lgInfo.statusCode = -1;
		callBack.loginOnFinish(lgInfo.toString(), lgInfo.statusCode);
	}
	
	/**
	 * Status 0 means completed and -2 means not completed, matching the codes QixiaziSdk uses.
	 */
	protected void onChargeSucceeded() {
		CommonBackChargeInfo chInfo = new CommonBackChargeInfo();
		chInfo.statusCode = 0;
		chInfo.desc = "充值流程完成";
		callBack.chargeOnFinish(chInfo.toString(), chInfo.statusCode);
		
	}
	protected void onChargeFailed() {
		CommonBackChargeInfo chInfo = new CommonBackChargeInfo();
		chInfo.statusCode = -2;
		chInfo.desc = "充值流程未完成";
		callBack.chargeOnFinish(chInfo.toString(), chInfo.statusCode);
	}

	
}
