/*
 * Adapts the Yaowan platform SDK to the ChannelSdk interface. init must run first: it stores the
 * callback that pay, login and logout results go through, and it hands the decoded app key to the
 * platform. Quick registration, started by any message sent to handler, fills the static uid.
 * createOrder, submitExtendData and the event and extend-data tasks read that uid. pay chooses
 * between a fixed-amount and an open-amount platform payment, and the pay listeners report back
 * through notifyPaySuccess or notifyPayFailed.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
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
import cn.draritro.commonsdk.util.KeyUtil;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.yw.platform.YWPlatform;
import com.yw.platform.base.model.YWAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YaowanSdk implements ChannelSdk {

	private final String platformName = "yaowan";

	private String appId;
	private String appKey;

	CommonSdkCallBack callback;
	Activity activity;

	/**
	 * Millisecond time of the last login or account switch. The extend-data task reads it to
	 * compute seconds played.
	 */
	static long loginStartTime = 0;
	
	/**
	 * Platform uid, written when quick registration succeeds. While it is empty, createOrder
	 * returns "null" and submitExtendData does nothing.
	 */
	static String uid;

	
	
	/**
	 * Open-amount payment: passes 0 as the amount and three empty strings, and reports through
	 * YaowanPayListener.
	 */
	private void payNonFixed(Activity activity, CommonSdkChargeInfo info) {

		CommonSdkLogger.log(" 非定额支付 是否登陆--"+ YWPlatform.getInstance().isLogined(activity));
		
		
		YWPlatform.getInstance().ywPayForCoin(activity, 
				info.getRate(),
				info.getProductName(),
				info.getOrderId(),
				0,
				info.getCallBackInfo(),
				info.getServerId(),
				"",
				"",
				"",
				new YaowanPayListener(this)
				);
	
	}

	/**
	 * Same call as payNonFixed, but with the amount divided by 100 (600 becomes 6) and with
	 * YaowanPayAltListener.
	 */
	private void payFixed(Activity activity, CommonSdkChargeInfo info) {
		CommonSdkLogger.log(" 定额支付 是否登陆--"+ YWPlatform.getInstance().isLogined(activity));
		
		
		YWPlatform.getInstance().ywPayForCoin(activity, 
				info.getRate(),
				info.getProductName(),
				info.getOrderId(),
				info.getAmount()/100,
				info.getCallBackInfo(),
				info.getServerId(),
				"",
				"",
				"",
				new YaowanPayAltListener(this)
				);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		// Returns the literal string "null" without a uid. Returns null for an empty server reply
		// or one with no readable order_id. Otherwise returns the order_id from the JSON.
		String orderSdk = null;
		
		CommonSdkLogger.log("uid--"+ uid +" 是否登陆--"+ YWPlatform.getInstance().isLogined(activity));
		
		if (TextUtils.isEmpty(uid)) {
			orderSdk = "null";
			return orderSdk;
		}

		info.setUid(uid);
		String orderJsonInfo = ChannelManager.getInstance(activity).createOrder(info, "yaowan");
		try {
			if (!TextUtils.isEmpty(orderJsonInfo)) {
				JSONObject orderjson = new JSONObject(orderJsonInfo);
				orderSdk = orderjson.getString("order_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderSdk;
	}

	protected void notifyPayFailed() {
		CommonBackChargeInfo backInfo = new CommonBackChargeInfo();
		// Every pay result code other than 0 and -105 reaches the game as status -2 with this
		// fixed description.
		backInfo.statusCode = -2;
		backInfo.desc = "充值流程未完成";

		callback.chargeOnFinish(backInfo.toString(),
				backInfo.statusCode);
	}

	@Override
	public void reportStatus(int eventId) {
		new Thread(new YaowanEventTask(this, eventId)).start();
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		doPay( activity, info);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {

		// Without a uid nothing is uploaded, so no play time is sent before a successful login.
		if(!TextUtils.isEmpty( uid  )){
			new Thread(new YaowanExtendDataTask(this,
					activity, data)).start();
			
		}
		
	}

	@Override
	public void init(Activity activity,
			CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		YWAppInfo appInfo = new YWAppInfo();
		appId = PhoneInfoUtil.getAppIdSting(activity);

		appKey = PhoneInfoUtil.getAppkey(activity);

		appInfo.setAppId(  appId );
		// The app key is stored raw and is decoded by KeyUtil only when handed to the platform.
		appInfo.setAppKey( KeyUtil.decode( appKey ) );
		appInfo.setCtx( activity );

		YWPlatform.getInstance().ywInital(appInfo,
				new YaowanInitListener(this));
		// Only landscape triggers an orientation call, passing 1; otherwise no orientation is set
		// here.
		if(initInfo.isLandScape()){
			YWPlatform.getInstance().ywSetScreenOrientation(1);	
		}
	}

	@Override
	public void login(Activity activity,
			CommonSdkLoginInfo loginInfo) {
		this.activity = activity;

		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		YWPlatform.getInstance().ywLogin(
				activity,
				new YaowanLoginListener( this,
						activity));
	}

	@Override
	public void showFloatView(Activity activity, boolean showFloat) {

	}

	/**
	 * Starts a YaowanUidReportTask on a new thread. YaowanQuickRegListener calls this right after
	 * a quick registration succeeds.
	 */
	protected void reportLogin(String uid) {
		new Thread( new YaowanUidReportTask(this, uid)).start();

	}

	@Override
	public void setDebugMode(boolean debug) {

		if (debug) {
			CommonSdkLogger.debug = true;
		} else {
			CommonSdkLogger.debug = false;
		}

	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		
		this.activity= activity;
		
		return false;
	}

	protected void notifyPaySuccess() {
		CommonBackChargeInfo backInfo = new CommonBackChargeInfo();
		backInfo.statusCode = 0;
		backInfo.desc = "充值流程完成";

		callback.chargeOnFinish(backInfo.toString(),
				backInfo.statusCode);
		
	}
	
	/**
	 * Built when YaowanSdk is constructed; any message sent to it starts quick registration on the
	 * handler's thread.
	 */
	public Handler handler = new YaowanQuickRegHandler(this);
	
	protected void doPay(Activity activity, CommonSdkChargeInfo info) {
		
		CommonSdkLogger.log(" 是否登陆--"+ YWPlatform.getInstance().isLogined(activity));
		
		int yuan = info.getAmount()/100;
		
		// Integer division by 100 picks the path. An amount of 150 gives 1 and a fixed payment of
		// 1. An amount of 99 or 0 gives 0 and an open-amount payment.
		if(yuan >= 1){
			payFixed( activity,info);
			
		}else{
			payNonFixed(activity,info);
		}
		
		
	}

	@Override
	public void relogin(Activity activity,
			CommonSdkLoginInfo loginInfo) {
		this.activity= activity;
		// The account switch resets the play-time start; its result comes back through
		// YaowanSwitchAccountListener.
		loginStartTime = System.currentTimeMillis();
		YWPlatform.getInstance().ywSwitchAccount( activity,
				new YaowanSwitchAccountListener( this));
		
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity =activity;
		return false;
	}
	
	void notifyLoginFailed() {
		CommonBackLoginInfo backInfo = new CommonBackLoginInfo();
		backInfo.timestamp = System.currentTimeMillis() + "";
		backInfo.statusCode = -1;

		callback.loginOnFinish(backInfo.toString(),
				backInfo.statusCode);
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity) {
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity= activity;
		YWPlatform.getInstance().ywLogout(
				YWPlatform.LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG, activity);

		// Success with code 0 is reported right after ywLogout returns, without waiting for a
		// platform result.
		callback.logoutOnFinish("注销成功", 0);
	
		return true;
	}

}
