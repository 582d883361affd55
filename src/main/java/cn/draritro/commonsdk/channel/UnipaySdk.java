/*
 * Adapts the China Unicom account and payment SDKs to the common ChannelSdk contract. init reads
 * the app id and key, sets up both SDKs and registers a status listener, login asks the account
 * platform to sign in through a result listener, and pay hands product and order ids to the
 * payment SDK, whose handler calls notifyChargeSuccess or notifyChargeCancelled. currentUser, read
 * here to decide if a user is signed in, is only read in this class, and loginStartTime is static
 * so the report runnables can compute play time.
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
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.unicom.dcLoader.Utils;
import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;
import com.unipay.account.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通sdk.
 */
public class UnipaySdk implements ChannelSdk {

	/** The activity. */
	Activity activity;

	/** The call back. */
	CommonSdkCallBack callBack;

	/** The channel id. */
	private final String channelId = "unipay";

	/** The login start time. */
	static long loginStartTime = 0;

	/** The status listener. */
	private AccountAPI.OnAccountStatusChangedListener statusListener = new UnipayStatusChangeListener(this);

	/** The current user. */
	UserInfo currentUser = null;

	@Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// Both values come from the app's own configuration, and the key is masked as "***" in the
		// log line below.
		String cpid = PhoneInfoUtil.getAppIdSting(activity);
		String clientKey = PhoneInfoUtil.getAppkey(activity);
		CommonSdkLogger.log("cpid==" + cpid + "\nclientKey==" + (TextUtils.isEmpty(clientKey) ? "" : "***"), "参数");
		// If either value is missing, init reports -1 and returns before either SDK is set up, so
		// later calls into the platform are not prepared.
		if (TextUtils.isEmpty(cpid) || TextUtils.isEmpty(clientKey)) {
			callBack.initOnFinish("初始化失败，缺少参数===" + cpid + clientKey, -1);
			return;
		}
		UnipayAccountPlatform.init(activity, cpid, clientKey);
		// The payment SDK is set up with an adapter whose callbacks are empty; real purchase
		// results come through the handler passed to pay.
		Utils.getInstances().initSDK(activity, 0,
				new UnipayPayResultAdapter(this));
		// Success is reported before the status listener is registered, so a status change in
		// between would go unseen.
		callBack.initOnFinish("初始化成功", 0);
		UnipayAccountPlatform.getInstance()
				.setAccountStatusChangedListener(statusListener);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		try {
			// A BusyException from the platform is only printed, so the caller gets no login
			// callback for that attempt.
			UnipayAccountPlatform.getInstance().login(
					new UnipayLoginResultListener(this));
		} catch (AccountAPI.BusyException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 通知登录失败.
	 */
	void notifyLoginFailed() {
		// A new info object is built for each failure, and the callback receives the same -1
		// stored in statusCode.
		CommonBackLoginInfo info = new CommonBackLoginInfo();
		info.timestamp = System.currentTimeMillis() + "";
		info.statusCode = -1;
		callBack.loginOnFinish(info.toString(), info.statusCode);
	}

	/**
	 * 报告用户登录.
	 *
	 * @param loginUin 登陆的账号
	 */
	protected void reportUserLogin(final String loginUin) {
		// The report runs on its own thread because ChannelManager performs a blocking server
		// call.
		new Thread(new UnipayLoginReportRunnable(this, loginUin)).start();
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// With no signed-in user the literal string "null" is returned, distinct from the Java
		// null returned below for an empty or unreadable reply.
		if (currentUser == null || TextUtils.isEmpty(currentUser.getUserId())) {
			return "null";
		} else {
			// The Unicom user id is written into the caller's charge info so the server ties the
			// order to this account.
			chargeInfo.setUid(currentUser.getUserId());
			String jsonStr = ChannelManager.getInstance(activity).createOrder(chargeInfo,
					channelId);
			String orderId = null;
			try {
				if (!TextUtils.isEmpty(jsonStr)) {
					JSONObject json = new JSONObject(jsonStr);
					orderId = json.getString("order_id");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return orderId;
		}
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		CommonSdkLogger.log("code=" + chargeInfo.getProductId() + "\norderid="
				+ chargeInfo.getOrderId(), "pay_log");

		try {

			// Concatenating with "" turns a null product or order id into the text "null" rather
			// than throwing here.
			Utils.getInstances().pay(activity, chargeInfo.getProductId() + "",
					Utils.MonthType.Other, chargeInfo.getOrderId() + "",
					new UnipayPayResultHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
			CommonSdkLogger.log("请检查道具编码是否正常", "pay_log");
		}

	}

	@Override
	public void showFloatView(Activity activity, boolean isShow) {
		// Showing or hiding the floating icon maps straight to one flag on the account platform.
		if (isShow) {
			UnipayAccountPlatform.getInstance().enableFloaticon(true);
		} else {
			UnipayAccountPlatform.getInstance().enableFloaticon(false);
		}
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Extended data is only sent for a signed-in user with a non-empty id; otherwise nothing
		// happens.
		if (currentUser == null || TextUtils.isEmpty(currentUser.getUserId())) {
			return;
		}
		new Thread(new UnipayReportRunnable(this, activity, extendData))
				.start();
	}

	/**
	 * 报告用户状态.
	 *
	 * @param status the status
	 */
	@Override
	public void reportStatus(final int status) {

		new Thread(new UnipayStatusReportRunnable(this, status)).start();
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			CommonSdkLogger.debug = true;
		} else {
			CommonSdkLogger.debug = false;
		}

	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity) {
		// Shuts down the account platform; the activity argument is not used.
		UnipayAccountPlatform.getInstance().exitSDK();

	}

	@Override
	public boolean supportsRealName(Activity activity) {
		return false;
	}

	/**
	 * 通知充值取消.
	 */
	protected void notifyChargeCancelled() {
		CommonBackChargeInfo info = new CommonBackChargeInfo();
		// A cancelled charge reports -2, while a success reports 0 with the completed description.
		info.statusCode = -2;
		info.desc = "充值流程未完成";
		callBack.chargeOnFinish(info.toString(), info.statusCode);
	}

	/**
	 * 通知充值成功.
	 */
	protected void notifyChargeSuccess() {
		CommonBackChargeInfo info = new CommonBackChargeInfo();
		info.statusCode = 0;
		info.desc = "充值流程完成";
		callBack.chargeOnFinish(info.toString(), info.statusCode);
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// login sets the start time again, so the value set here is replaced almost at once.
		loginStartTime = System.currentTimeMillis();
		login(activity, loginInfo);
	}

}
