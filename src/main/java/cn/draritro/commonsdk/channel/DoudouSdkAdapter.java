/*
 * Implements the common channel interface on top of FHSDK. init checks the app id and gives the
 * SDK an init callback. login, logout, relogin and pay pass listener objects whose results come
 * back through loginFinished, chargeSucceeded and chargeUnfinished to the game callback that init
 * stored. The uid set by the login listener is needed by createOrder and by the status and extend
 * data reports, which, like the login report, run on their own threads.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.res.Configuration;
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.fh.gameplus.FHSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class DoudouSdkAdapter implements ChannelSdk 
{
	Activity activity;
	/**
	 * Null until a successful login; written by DoudouLoginListener and read on the reporter
	 * threads.
	 */
	String uid = null;
	/**
	 * Login ticket stored next to uid on a successful login.
	 */
	String ticket = "";
	private Handler handler = new DoudouMessageHandler(this);
	/**
	 * Set by init; loginFinished and the charge methods check it for null, so a result that
	 * arrives before init is dropped.
	 */
	CommonSdkCallBack callBack;
	/**
	 * Static, unlike uid: the milliseconds of the last login() call, read by
	 * DoudouExtendDataReporter.
	 */
	static long loginTime = 0L;

	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	public boolean logout(Activity activity) {
		this.activity = activity;
		// Returns true at once; the outcome goes to DoudouLogoutListener.
		FHSDK.getInstance().logout(activity, new DoudouLogoutListener(this));
		return true;
	}

	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack)
	{
		this.activity = activity;
		this.callBack = callBack;
		int appId = PhoneInfoUtil.getAppId(activity);

		// A null info is reported before a zero app id is checked; only when both checks pass does
		// the SDK get the app id as a string, and its result then arrives through
		// DoudouInitCallback.
		if (info == null)
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
		else if (appId == 0)
			callBack.initOnFinish("初始化失败,参数为空", -1);
		else
			FHSDK.getInstance().initialize(activity, appId + "", new DoudouInitCallback(this, callBack));
	}

	/**
	 * Used by DoudouLoginListener for its failure codes, which pass -1 or 2.
	 */
	void loginFinished(int statusCode)
	{
		CommonBackLoginInfo info = new CommonBackLoginInfo();
		info.statusCode = statusCode;
		info.timestamp = (System.currentTimeMillis() + "");
		if (this.callBack != null)
			this.callBack.loginOnFinish(info.toString(), info.statusCode);
	}

	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		int direction = activity.getResources().getConfiguration().orientation;
		// True only when the current configuration is portrait; any other orientation passes
		// false.
		boolean orientation = direction == Configuration.ORIENTATION_PORTRAIT;
		FHSDK.getInstance().login(activity, orientation, new DoudouLoginListener(this));
	}

	// Logs out and logs in again once the logout succeeded.
	public void relogin(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		FHSDK.getInstance().logout(activity, new DoudouLogoutCallback(this, info));
	}

	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		String orderId = null;
		// Without a uid, this returns the string "null" and skips the server call.
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
		} else {
			info.setUid(uid);

			String str = ChannelManager.getInstance(activity).createOrder(info, "doudou");
			// An empty response, invalid JSON or a missing order_id leaves orderId null;
			// {"order_id":"A1"} yields "A1".
			try {
				if (!TextUtils.isEmpty(str)) {
					JSONObject obj = new JSONObject(str);
					orderId = obj.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		// The order id, server name, product id and callback info all come from the charge info;
		// the result arrives in DoudouPaymentCallback.
		FHSDK.getInstance().pay(activity, info.getOrderId(), info.getServerName(), info.getProductId(), info.getCallBackInfo(), new DoudouPaymentCallback(this));
	}

	protected void chargeSucceeded()
	{
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		if (this.callBack != null)
			this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}

	protected void chargeUnfinished()
	{
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		if (this.callBack != null)
			this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}

	protected void reportUserId(String userId)
	{
		new Thread(new DoudouUserIdReporter(this, userId)).start();
	}

	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		new Thread(new DoudouExtendDataReporter(this, data, activity)).start();
	}

	public void reportStatus(int type) {
		new Thread(new DoudouStatusReporter(this, type)).start();
	}

	public void release(Activity activity)
	{
		this.activity = activity;
		FHSDK.getInstance().destroy(activity);
	}

	public void showFloatView(Activity activity, boolean show)
	{
		// Only records the activity; this channel shows or hides nothing here.
		this.activity = activity;
	}

	public void setDebugMode(boolean enabled)
	{
	}
}
