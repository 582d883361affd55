/*
 * Adapts the common ChannelSdk interface to SdkCenterManger. init builds a KkkinitInfo with
 * channel, game id, orientation and a float-view position. Orders are created on the server and
 * charged through the SDK's charge view. login and relogin show SDK views with callback objects,
 * and results are reported through notifyLoginResult and submitUid. The static uid is looked up
 * lazily from memory, shared preferences or the SDK, and release clears the stored preference. pay
 * must run before startPayView, which reads the chargeInfo field.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeKSdkAdapter implements ChannelSdk{
	private final String channelCode = "3k";
	/**
	 * Set from the order reply's firstpay flag.
	 */
	private boolean firstPay;
	private CommonSdkChargeInfo chargeInfo;
	/**
	 * pay opens the charge view only while this is 0, its default.
	 */
	private int payStatus;
	Activity activity;
	CommonSdkCallBack callBack;

	// 初始化SDKCenter
		private void initSdk(Activity activity, CommonSdkInitInfo initInfo,
				KkkinitInfo kkkinit) {
			// Maps location 0 to 7 to screen points, using res[0] for x and res[1] for y. With res
			// {1080, 1920}, location 4 gives (1080, 960) and location 7 gives (540, 1920). Any
			// other value falls back to (0, 0), as location 0 does.
			int y = 0;
			int x = 0;
			int res[] = PhoneInfoUtil.getHeigthAndWeigth(activity);
			switch (initInfo.getLocation()) {
			case 0:
				x = 0;
				y = 0;
				break;
			case 1:
				x = 0;
				y = res[1] / 2;
				break;
			case 2:
				x = 0;
				y = res[1];
				break;
			case 3:
				x = res[0];
				y = 0;
				break;
			case 4:
				x = res[0];
				y = res[1] / 2;
				break;
			case 5:
				x = res[0];
				y = res[1];
				break;
			case 6:
				x = res[0] / 2;
				y = 0;
				break;
			case 7:
				x = res[0] / 2;
				y = res[1];
				break;
			default:
				x = 0;
				y = 0;
				break;
			}
			kkkinit.setxLocation(x);
			kkkinit.setyLocation(y);
			SdkCenterManger.getInstance().init(activity, kkkinit);
		}
	/**
	 * Static and shared by every instance; empty means no uid has been found yet.
	 */
	static String uid = "";
	
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String result = null;
		// Pay-only orders skip the uid lookup and are sent without setting a uid.
		if (!chargeInfo.isOnlyNeedPay()) {
			CommonSdkLogger.log("getid"+uid);
			// The lookup tries the static uid, then the 3k_uid preference, then the SDK's own uid;
			// if it is still empty, the text "null" is returned.
			if (TextUtils.isEmpty(uid))
			uid = PreferenceManager.getDefaultSharedPreferences(activity)
					.getString("3k_uid", "");
			CommonSdkLogger.log("getid"+uid);
			if (TextUtils.isEmpty(uid))
				uid = SdkCenterManger.getInstance().getUid();
			CommonSdkLogger.log("getid"+uid);
			if (TextUtils.isEmpty(uid))
				return "null";
			chargeInfo.setUid(uid);
		}

		String order = ChannelManager.getInstance(activity).createOrder(chargeInfo, channelCode);
		if (!TextUtils.isEmpty(order)) {
			try {
				JSONObject json = new JSONObject(order);
				// A reply without firstpay throws before order_id is read, so the result stays
				// null.
				firstPay= json.getBoolean("firstpay");
				result = json.getString("order_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	@Override
	public void reportStatus(int statusCode) {
		new Thread(new ThreeKStatusTask(this,statusCode)).start();

	}

	@Override
	public void pay(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		this.chargeInfo = chargeInfo;
		CommonSdkLogger.log("3k pay");
		if (payStatus == 0) {
			startPayView(activity, chargeInfo);
		}

	}

	@Override
	public void submitExtendData(final Activity activity, CommonSdkExtendData extendData) {
		// Extend data is only sent once a uid is known.
		if (!TextUtils.isEmpty(uid))
		new Thread(new ThreeKExtendDataTask(this,activity, extendData)).start();
	}

	@Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		KkkinitInfo kkkInfo = new KkkinitInfo();
		// A fromId of -1 means none was given, so the channel id from PhoneInfoUtil is used.
		if (initInfo.getFromId3k()!=-1)
		kkkInfo.setFromId(""+initInfo.getFromId3k());
		else
		kkkInfo.setFromId(""+PhoneInfoUtil.getChanleId(activity));
		CommonSdkLogger.log("chanleId "+kkkInfo.getFromId());
		kkkInfo.setGameId(""+PhoneInfoUtil.getAppId(activity));
		kkkInfo.setLandS(initInfo.isLandScape());
		initSdk(activity,initInfo, kkkInfo);
		// Success is reported without any result from SdkCenterManger.init.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// loginTime is static and is reset on each login and relogin.
		loginTime = System.currentTimeMillis();
		SdkCenterManger.getInstance().showloginView(activity,
				new ThreeKLoginViewCallback(this,activity));
	}

	@Override
	public void showFloatView(final Activity activity, boolean show) {
		if (show) {
			SdkCenterManger.getInstance().controlFlowView(activity, true);
		} else {
			SdkCenterManger.getInstance().controlFlowView(activity, false);	
		}
	}

	protected void submitUid(final String uid) {
		new Thread(new ThreeKUidTask(this,uid)).start();
	}

	@Override
	public boolean logout(final Activity activity) {
		return false;
	}

	@Override
	public void setDebugMode(boolean debug) {
		if (debug) {
			SdkCenterManger.getInstance().setDebuggable(true);
			CommonSdkLogger.debug = true;
		}
		else {
			SdkCenterManger.getInstance().setDebuggable(false);
			CommonSdkLogger.debug = false;
		}
	}

	@Override
	public void release(final Activity activity) {
		SdkCenterManger.getInstance().DoRelease(activity);
		// Clearing 3k_uid means the next createOrder falls back to the SDK uid unless the static
		// value is still set.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("3k_uid", "");
		edit.commit();
	}

	@Override
	public boolean openExitView(final Activity activity) {
		// These overrides only record the activity and return false.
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
	void notifyLoginResult(int statusCode) {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.timestamp = System.currentTimeMillis() + "";
		loginInfo.statusCode = statusCode;
		// Sends a result with the given status code and the current millisecond timestamp.
		callBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
	}

	static long loginTime = 0;

	protected void startPayView(Activity activity, CommonSdkChargeInfo chargeInfo) {

		KkkPayInfo kkkPayInfo = new KkkPayInfo();
		// Reads the field set by pay, not the parameter; pay-only charges use the role id as the
		// user id.
		if (this.chargeInfo.isOnlyNeedPay()) {
			kkkPayInfo.setUid(this.chargeInfo.getRoleId());
			kkkPayInfo.setIsOnlyPay(true);
		} else {
			kkkPayInfo.setUid(uid);
			kkkPayInfo.setIsOnlyPay(false);
		}
		// Integer division by 100, so an amount of 650 becomes 6.
		kkkPayInfo.setAmount(chargeInfo.getAmount() / 100);
		kkkPayInfo.setCallbackInfo(chargeInfo.getOrderId());
		kkkPayInfo
				.setCallbackURL("http://pay.example/platform_api/?channel=3k&ac=notify");

		kkkPayInfo.setServerId(chargeInfo.getServerId());
		kkkPayInfo.setServerName(chargeInfo.getServerName());
		kkkPayInfo.setRoleId(chargeInfo.getRoleId());
		kkkPayInfo.setTimesTamp(System.currentTimeMillis() + "");
		// The client secret is the app key read by PhoneInfoUtil.
		kkkPayInfo.setClientSecret(PhoneInfoUtil.getAppkey(activity));
		SdkCenterManger.getInstance().showChargeView(activity, kkkPayInfo);
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity=activity;
		loginTime = System.currentTimeMillis();
		// Unlike login, relogin resets loginTime but leaves PhoneInfoUtil.isFirst as it is.
		SdkCenterManger.getInstance().showReloginView(activity,new ThreeKLoginCallback(this,activity));
	}
}
