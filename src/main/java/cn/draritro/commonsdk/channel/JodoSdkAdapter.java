/*
 * Bridges the common SDK interface to the Jodo platform SDK for init, login, role reporting,
 * ordering, payment and status reporting. init must run first: it stores the activity and callback
 * and loads jodoParams, which session verification and pay later index into. Login opens a Jodo
 * view that reports to loginListener. Session checks run on a worker thread that hands the server
 * reply to handler. Role, status and order work reads userId and activity from this object, and
 * results reach the caller only through the stored callback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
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

import com.jodo.paysdk.JodoPlaySDKManager;
import com.jodo.paysdk.interfaces.LoginCallbackListener;
import com.jodo.paysdk.model.JodoPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JodoSdkAdapter implements ChannelSdk {

	/**
	 * Receives the session verification reply that SessionVerifyTask posts with what code 1.
	 */
	Handler handler = new VerifyResultHandler(this);
	Activity activity;
	/**
	 * Channel parameters from PhoneInfoUtil: index 0 is sent as cpid, index 1 as gameid and as the
	 * pay ext, index 2 as channelid.
	 */
	String[] jodoParams;
	CommonSdkCallBack callback;

	/**
	 * 登录开始的时间
	 */
	static long loginStartTime = 0;

	/**
	 * jodo平台的userid
	 */
	String userId = null;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callback) {
		this.activity = activity;
		this.callback = callback;

		// Activity and callback are stored before the checks so that init keeps them whichever
		// branch below runs.
		jodoParams = PhoneInfoUtil.getJODOData(this.activity);
		if (initInfo == null) {
			callback.initOnFinish("初始化失败,CommonSdkInitInfo为空",
					-1);
		} else if (null == jodoParams || 0 >= jodoParams.length) {
			callback.initOnFinish("初始化失败,参数为空", -1);
		} else {
			JodoPlaySDKManager.initSDK(activity,
					new InitCallbackAdapter(this, callback));
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;

		PhoneInfoUtil.isFirst = true;
		// Example: a login at time T followed by a role submission at T + 12500 ms is reported as
		// "12" seconds by RoleLoadedTask.
		JodoSdkAdapter.loginStartTime = System.currentTimeMillis();

		// A session that is already logged in opens the account-switch view instead of the login
		// view; both report to loginListener.
		if (JodoPlaySDKManager.isLogin(activity)) {
			JodoPlaySDKManager
					.showChangeAccountView(activity, loginListener);
		} else {
			JodoPlaySDKManager.showLoginView(activity, loginListener);
		}
	}

	/**
	 * 登录回调监听
	 */
	private LoginCallbackListener loginListener = new LoginCallbackAdapter(this);

	void verifySession(String session) {
		new Thread(new SessionVerifyTask(this, session)).start();
	}

	/**
	 * Reports a failed login with the given status and the current time in milliseconds; nothing
	 * is sent if init has not stored a callback.
	 */
	void notifyLoginFailed(int status) {
		final CommonBackLoginInfo callbackEntry = new CommonBackLoginInfo();
		callbackEntry.statusCode = status;
		callbackEntry.timestamp = System.currentTimeMillis() + "";

		if (callback != null) {
			callback.loginOnFinish(callbackEntry.toString(),
					callbackEntry.statusCode);
		}
	}

	@Override
	public void showFloatView(Activity activity, boolean show) {
		this.activity = activity;
	}

	// 上报角色信息
	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		new Thread(new RoleLoadedTask(this, extendData, activity)).start();
	}

	@Override
	public void release(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	/**
	 * 创建订单号, 未登录时返回"null"
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// Without a platform user id the literal text "null" is returned, not a null reference; a
		// null result instead means the server reply was empty, could not be parsed or had no
		// order_id.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			String response = ChannelManager.getInstance(activity).createOrder(chargeInfo,
					"jodo");
			try {
				if (!TextUtils.isEmpty(response)) {
					JSONObject json_obj = new JSONObject(response);
					orderId = json_obj.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// The not-logged-in path calls callback directly, so init must have run first.
		if (!JodoPlaySDKManager.isLogin(activity)) {
			callback.chargeOnFinish("请先登录", -1);
		} else {
			// 支付信息
			JodoPayInfo info = new JodoPayInfo();
			info.setServerid(chargeInfo.getServerId());
			info.setServername(chargeInfo.getServerName());
			info.setRolename(chargeInfo.getRoleName());
			// 等级为空或无法解析时默认15
			try {
				// A null or non-numeric role level throws here and falls back to 15.
				info.setRolelevel(Integer.parseInt(chargeInfo.getRoleLevel()));
			} catch (Exception e) {
				info.setRolelevel(15);
			}

			// Only a positive amount fixes the price in the Jodo pay view.
			if (chargeInfo.getAmount() > 0) {
				info.setPriceFixed(true);
			}
			// The amount is divided by 100.0 through CommonUtil and truncated to an int price.
			int price = (int) CommonUtil.divide(chargeInfo.getAmount(), 100.0);
			info.setPrice(price);
			info.setExt(jodoParams[1]);
			info.setCporderid(chargeInfo.getOrderId());

			JodoPlaySDKManager.showPayView(activity, info,
					new OrderCallbackAdapter(this));

		}
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	protected void onChargeSuccess() {
		final CommonBackChargeInfo callbackEntry = new CommonBackChargeInfo();
		callbackEntry.statusCode = 0;
		callbackEntry.desc = "充值流程完成";
		if (callback != null) {
			callback.chargeOnFinish(callbackEntry.toString(),
					callbackEntry.statusCode);
		}
	}

	protected void onChargeIncomplete() {
		final CommonBackChargeInfo callbackEntry = new CommonBackChargeInfo();
		// -2 marks a payment flow left unfinished, as opposed to 0 for completion.
		callbackEntry.statusCode = -2;
		callbackEntry.desc = "充值流程未完成";
		if (callback != null) {
			callback.chargeOnFinish(callbackEntry.toString(),
					callbackEntry.statusCode);
		}
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new JodoStatusTask(this, status)).start();
	}
}
