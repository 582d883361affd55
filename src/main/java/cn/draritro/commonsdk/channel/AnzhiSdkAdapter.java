/*
 * Adapts the common ChannelSdk interface to the channel's user center: init registers app
 * credentials, a callback handler, the float view and orientation, while login, pay and logout
 * delegate to that user center. Results arrive later in AnzhiCallbackHandler, which calls back
 * into the notify methods here. The static uid and loginTime are set by login handling and read by
 * order creation and the background tasks. Each notify method uses the callBack stored by init, so
 * init must come first.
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

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiSdkAdapter implements ChannelSdk{
	Activity activity;
	CommonSdkCallBack callBack;

	/**
	 * Static and filled by AnzhiCallbackHandler on login; an empty value blocks orders and extend
	 * data but not status reports.
	 */
	static String uid = "";
	static long loginTime = 0;
	/**
	 * One handler per adapter, registered with the user center in init.
	 */
	private AnzhiCallback callback=new AnzhiCallbackHandler(this);
	

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String result = null;
		// With no user yet, the text "null" is returned instead of an order id.
		if (TextUtils.isEmpty(uid))
			return "null";
		chargeInfo.setUid(uid);
		String order = ChannelManager.getInstance(activity).createOrder(chargeInfo, "anzhi");
		try {
			if (!TextUtils.isEmpty(order))
				result = new JSONObject(order).getString("order_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

	protected void notifyChargeFailed() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		// -2 marks an unfinished charge; success sends 0.
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);

	}

	@Override
	public void reportStatus(int statusCode) {
		new Thread(new AnzhiStatusTask(this,statusCode)).start();
	}

	@Override
	public void pay(final Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		startPayView(activity,chargeInfo);
	}


	@Override
	public void submitExtendData(final Activity activity, CommonSdkExtendData extendData) {
		// Extend data is skipped until a login has stored a uid.
		if (!TextUtils.isEmpty(uid))
		new Thread(new AnzhiExtendDataTask(this,activity, extendData)).start();
	}

	@Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// The returned array must hold at least two entries: index 1 is the app key and index 0
		// the secret.
		String[] split = PhoneInfoUtil.getKeyIdMi(activity);
		CPInfo cpInfo = new CPInfo();
		cpInfo.setAppKey(split[1]);
		cpInfo.setSecret(split[0]);
		cpInfo.setChannel("AnZhi");
		cpInfo.setGameName(PhoneInfoUtil.getGameName(activity));
		AnzhiUserCenter.getInstance().setCPInfo(cpInfo);
		AnzhiUserCenter.getInstance().setCallback(callback);
		AnzhiUserCenter.getInstance().createFloatView(activity);
		// initInfo must be non-null here; landscape passes 0 to the user center, otherwise 1.
		if (initInfo.isLandScape()) {
			AnzhiUserCenter.getInstance().setActivityOrientation(0);
		} else {
			AnzhiUserCenter.getInstance().setActivityOrientation(1);
		}
		// Success is reported as soon as the setup calls return.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		AnzhiUserCenter.getInstance().login(activity,true);

	}

	@Override
	public void showFloatView(Activity activity, boolean show) {
		if (show) {
			AnzhiUserCenter.getInstance().showFloaticon();
		} else {
			AnzhiUserCenter.getInstance().dismissFloaticon();
		}
	}

	
	@Override
	public void setDebugMode(boolean debug) {
		if (debug) {
			CommonSdkLogger.debug = true;
			AnzhiUserCenter.getInstance().setOpendTestLog(true);
		}
		else {
			CommonSdkLogger.debug = false;
			AnzhiUserCenter.getInstance().setOpendTestLog(false);
		}
	}

	/**
	 * These overrides only record the activity and return false.
	 */
	@Override
	public boolean openExitView(final Activity activity) {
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

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}

	protected void startPayView(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// The amount is divided by 100 with integer division, so 650 becomes 6; the label puts
		// price times rate before the product name.
		int price = chargeInfo.getAmount() / 100;
		String name = price * chargeInfo.getRate() + chargeInfo.getProductName();
		AnzhiUserCenter.getInstance().pay(activity, 0, price, name,
				chargeInfo.getOrderId());
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity=activity;
		login(activity, loginInfo);
	}

	void notifyLoginFailed() {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		// Failure is code -1 with a millisecond timestamp.
		loginInfo.timestamp = System.currentTimeMillis() + "";
		loginInfo.statusCode = -1;
		callBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
	}

	@Override
	public boolean logout(Activity activity) {
		AnzhiUserCenter.getInstance().logout(activity);
		// Code 0 is reported right after the SDK logout call, and true is returned.
		callBack.logoutOnFinish("初始化成功", 0);
		return true;
	}

	@Override
	public void release(Activity activity) {
		AnzhiUserCenter.getInstance().gameOver(activity);
	}
}
