/*
 * Adapts GSPlatform to the ChannelSdk interface. init reads an app id and initialises the
 * platform, while login, pay and logout hand listener objects to it. Those listeners write
 * userInfo back here and call the notify methods, which forward results to the callback saved by
 * init. Server reports run on new threads that read userInfo, activity and startTime from this
 * object.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.guangsu.platform.GSPlatform;
import com.guangsu.platform.model.GSAppInfo;
import com.guangsu.platform.model.GSOrderInfo;
import com.guangsu.platform.model.GSUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GsAdapter implements ChannelSdk {

	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Null until GsLoginListener stores the platform user on success; createOrder and the
	 * reporters need it with a non-empty uid to treat someone as logged in.
	 */
	GSUserInfo userInfo = null;
	/**
	 * Static so GsExtendDataReporter can read it; login sets it to the current time in
	 * milliseconds.
	 */
	static long startTime = 0l;

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity ctx) {
		String order = null;
		// No stored user yields the string "null"; an empty reply or one without order_id yields a
		// real null.
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid())) {
			chargeInfo.setUid(userInfo.getUid());
			order = ChannelManager.getInstance(ctx).createOrder(chargeInfo, "gs");
            try {
                if(TextUtils.isEmpty(order))
                    return null;
                JSONObject json = new JSONObject(order);
                order = json.getString("order_id");
            } catch (JSONException e) {
                order = null;
                e.printStackTrace();
            }
            return order;
		} else {
			return "null";
		}
	}

	/**
	 * Status code -2 marks an unfinished charge; without a stored callback nothing is sent.
	 */
	protected void notifyChargeFailed() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		if (callBack != null) {
			callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
		}
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new GsStatusReporter(this, status)).start();
	}

	@Override
	public void pay(final Activity ctx, CommonSdkChargeInfo chargeInfo) {
		this.activity = ctx;

		GSOrderInfo gsOrderInfo = new GSOrderInfo();

		// Integer division before conversion drops the remainder: an amount of 1999 becomes "19".
		gsOrderInfo.setMoney(String.valueOf(chargeInfo.getAmount() / 100));
		// The order number is taken straight from chargeInfo, custom1 carries the callback info,
		// and custom2 and custom3 get fixed text.
		gsOrderInfo.setOrderNo(chargeInfo.getOrderId());
		gsOrderInfo.setCustom1(chargeInfo.getCallBackInfo());

		gsOrderInfo.setCustom2("备用字段2");
		gsOrderInfo.setCustom3("备用字段3");

		// GsOrderListener receives the result and reports success for code 1 and failure for any
		// other code.
		GSPlatform.getInstance().placeOrder(activity, gsOrderInfo, new GsOrderListener(this));
	}

	@Override
	public void submitExtendData(Activity ctx, CommonSdkExtendData extendData) {
		// No login check here; GsExtendDataReporter skips the server call itself when no user is
		// stored.
		new Thread(new GsExtendDataReporter(this, extendData, ctx)).start();
	}

	@Override
	public void init(Activity ctx, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = ctx;
		this.callBack = callBack;

		String appId = PhoneInfoUtil.getAppIdSting(ctx);
		// An empty app id fails init with -1 and leaves GSPlatform.init uncalled.
		if (TextUtils.isEmpty(appId)) {
			callBack.initOnFinish("缺少参数，初始化失败", -1);
		} else {
			GSAppInfo appInfo = new GSAppInfo();
			appInfo.setAppId(appId);
			GSPlatform.init(ctx, appInfo);
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void setDebugMode(boolean debugMode) {
	}

	@Override
	public void login(Activity ctx, CommonSdkLoginInfo appLoginInfo) {
		this.activity = ctx;
		PhoneInfoUtil.isFirst = true;
		// Resets the shared first-run flag and records the start time before the platform login
		// view appears.
		startTime = System.currentTimeMillis();
		GSPlatform.getInstance().login(activity, new GsLoginListener(this));
	}

	@Override
	public boolean openAccountCenter(Activity ctx) {
		this.activity = ctx;
		return false;
	}

	@Override
	public boolean openExitView(Activity ctx) {
		this.activity = ctx;
		return false;
	}

	@Override
	public boolean supportsRealName(Activity ctx) {
		this.activity = ctx;
		return false;
	}

	@Override
	public void showFloatView(Activity ctx, boolean display) {
	}

	@Override
	public void relogin(Activity ctx, CommonSdkLoginInfo appLoginInfo) {
		this.activity = ctx;
		// Goes through a platform logout, handing appLoginInfo to GsLogoutCallback rather than
		// calling login directly.
		GSPlatform.getInstance().logout(activity, new GsLogoutCallback(this, appLoginInfo));
	}


	@Override
	public boolean logout(Activity ctx) {
		this.activity = ctx;
		GSPlatform.getInstance().logout(ctx, new GsLogoutFinishCallback(this));
		// Returns true at once; the logout outcome arrives later through GsLogoutFinishCallback.
		return true;
	}

	@Override
	public void release(Activity ctx) {

	}



	protected void reportUserId(String uid) {
		new Thread(new GsUserReporter(this, uid)).start();
	}
	
	/**
	 * GsLoginListener passes -1 here for both platform failure codes 0 and 2.
	 */
	void notifyLoginResult(int code) {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.statusCode = code;
		loginInfo.timestamp = System.currentTimeMillis() + "";
		if (callBack != null) {
			callBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
		}
	}
	
	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		if (callBack != null) {
			callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
		}
	}
}
