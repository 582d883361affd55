/*
 * Adapts the Gfan user-center and payment SDKs to the ChannelSdk interface. init starts GfanPay,
 * login hands a GfanLoginCallback to GfanUCenter, and pay sends an Order to GfanPay with a
 * GfanPayListener. The login callback stores the Gfan user in gfanUser, which createOrder and the
 * status and extend-data tasks read for the uid, so those calls expect a completed login.
 * loginTime is static and shared with GfanExtendDataTask. Login-uid, status and extend-data
 * reports run on new threads through the task classes, while charge and login-failure results
 * reach the game through callback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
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
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.statitistics.GfanPayAgent;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

import org.json.JSONException;
import org.json.JSONObject;

public class GfanChannel implements ChannelSdk {
	/**
	 * Last Activity handed in by the game; the login callback and the status and user-id tasks
	 * read it to reach LoginHelper and ChannelManager.
	 */
	Activity activity;
	/**
	 * Static so GfanExtendDataTask can read it; set in milliseconds each time login starts.
	 */
	static long loginTime = 0;
	/**
	 * Set by init; the result methods below skip reporting when it is still null.
	 */
	CommonSdkCallBack callback;
	/**
	 * Null until GfanLoginCallback.onSuccess stores the logged-in user.
	 */
	User gfanUser = null;
	/**
	 * 向服务器请求渠道订单号，未登录时返回 "null"
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Stays null when the server answer is empty or its JSON has no order_id, since getString
		// then throws and the catch only prints the trace.
		String order_id = null;
		if (gfanUser != null&&!TextUtils.isEmpty(""+gfanUser.getUid())) {
			// The Gfan uid is copied into chargeInfo as text before ChannelManager builds the
			// request from it.
			chargeInfo.setUid(gfanUser.getUid()+"");
			String createOrderData = ChannelManager.getInstance(activity).createOrder(
					chargeInfo, "gfan");
			JSONObject json;
			try {
				if(!TextUtils.isEmpty(createOrderData)){
					json = new JSONObject(createOrderData);
					order_id = json.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			order_id = "null";
		}
		return order_id;
	}

	/**
	 * 在后台线程上报状态
	 */
	@Override
	public void reportStatus(int action) {
		new Thread(new GfanStatusTask(this, action)).start();
	}

	/**
	 * 游戏调用该接口进行充值
	 */
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// Both CommonUtil results are cast to int, which drops any fraction, e.g. 59.9 becomes 59.
		int rate = (int) CommonUtil.multiply(chargeInfo.getRate(),
				CommonUtil.divide(chargeInfo.getAmount(), 100.0));
		int amount =  (int) CommonUtil.divide(chargeInfo.getAmount(), 10.0);
		// Plain string concatenation, so the int rate is written directly in front of the product
		// name.
		String errAmount = rate + chargeInfo.getProductName();
		// Order takes the product name, the rate-prefixed text, the int amount and the game's
		// order id; GfanPayListener maps the outcome to onChargeSuccess or onChargeFailed.
		Order order = new Order(chargeInfo.getProductName(), errAmount, amount,
				chargeInfo.getOrderId());
		GfanPay.getInstance(activity).pay(order, new GfanPayListener(this));
	}

	/**
	 * 游戏调用该接口提交扩展数据
	 */
	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		new Thread(new GfanExtendDataTask(this, extendData, activity)).start();
	}

	/**
	 * 初始化函数，对渠道SDK进行初始化
	 */
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		callback = callBack;
		if (initInfo == null) {
			// Reports -1 without touching GfanPay; callBack itself is used unchecked, so it must
			// not be null.
			callBack.initOnFinish( "初始化失败,CommonSdkInitInfo为空", -1);
		} else {
			GfanPay.getInstance(activity).init();
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void setDebugMode(boolean isDebugState) {
	}

	/**
     * 用戶登录
     */
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Reset on each login, and again after extend data is submitted.
		PhoneInfoUtil.isFirst = true;
		// Start point for the elapsed seconds GfanExtendDataTask sends.
		loginTime = System.currentTimeMillis();
		GfanUCenter.login(activity, new GfanLoginCallback(this));
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo logoutInfo) {
		this.activity = activity;
		// Logging out first means the login below starts a fresh Gfan login and resets loginTime.
		GfanUCenter.logout(activity);
		login(activity,logoutInfo);
	}

	@Override
	public void showFloatView(Activity activity, boolean show) {
		this.activity = activity;
		if (show) {
			// Showing maps to the agent's onResume and hiding to onPause; nothing is drawn here.
			GfanPayAgent.onResume(activity);
		} else {
			GfanPayAgent.onPause(activity);
		}
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
		GfanPay.getInstance(activity).onDestroy();
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		// Always false; only the activity is recorded.
		return false;
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		GfanUCenter.logout(activity);
		// Always true once GfanUCenter has been asked to log out.
		return true;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * Called only by GfanLoginCallback for failed logins, with -1; successful logins report
	 * through LoginHelper instead.
	 */
	void onLoginFinished(int action) {
		CommonBackLoginInfo lb = new CommonBackLoginInfo();
		lb.statusCode = action;
		lb.timestamp = System.currentTimeMillis() + "";
		if (callback != null) {
			callback.loginOnFinish(lb.toString(), lb.statusCode);
		}
	}

	/**
	 * Status 0 marks a finished charge; onChargeFailed uses -2.
	 */
	protected void onChargeSuccess() {
		CommonBackChargeInfo back = new CommonBackChargeInfo();
		back.statusCode = 0;
		back.desc = "充值流程完成";
		if (callback != null) {
			callback.chargeOnFinish(back.toString(), back.statusCode);
		}
	}

	protected void onChargeFailed() {
		CommonBackChargeInfo back = new CommonBackChargeInfo();
		back.statusCode = -2;
		back.desc = "充值流程未完成";
		if (callback != null) {
			callback.chargeOnFinish(back.toString(), back.statusCode);
		}
	}

	/**
	 * Runs GfanUserIdTask on a new thread so the login report does not block the SDK callback.
	 */
	protected void uploadUserId(String id) {
		new Thread(new GfanUserIdTask(this, id)).start();
	}
}
