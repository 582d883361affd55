/*
 * Adapts LenovoGameApi to the ChannelSdk interface. init stores the activity and callback and
 * starts the vendor SDK. login records the start time and hands control to an auth listener. pay
 * builds a vendor pay request whose result comes back through LenovoPayListener. Server calls go
 * through ChannelManager; level reports, extend data and login reports each run on a new thread
 * that reads the static userId, loginTime and channel fields. Results reach the game only through
 * the callback stored by init, so init must run before any notify method.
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

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoPlatform implements ChannelSdk {
	/**
	 * Channel tag sent with every server call made by this class and its Lenovo tasks.
	 */
	public static String channel = "lenovo";
	Activity activity;
	CommonSdkCallBack callback;
	/**
	 * Set when a login starts. ExtendDataTask measures the session length from it.
	 */
	static long loginTime = 0;
	/**
	 * Static so the background tasks can read it without a platform reference. createOrder will
	 * not contact the server while it is empty.
	 */
	static String userId;
	
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// With no user yet this returns the literal string "null", not a null reference. An empty
		// server reply or a JSON error returns null instead, so callers must handle both.
		if(TextUtils.isEmpty(userId)){
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			//订单
	        ChannelManager manager = ChannelManager.getInstance(activity);
	        String responseJson = manager.createOrder(chargeInfo, channel);
	        if(!TextUtils.isEmpty(responseJson)) {
				try {
					JSONObject obj = new JSONObject(responseJson);
					orderId = obj.getString("order_id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
		}
		return orderId;
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		
		LenovoGameApi.doInit(activity, "" + PhoneInfoUtil.getAppidLenovo(activity));
    	
		// Success is reported with status 0 as soon as doInit returns, without waiting on any
		// result from the vendor SDK.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LenovoGameApi.doAutoLogin(activity, new LenovoAuthListener(this));
		
	}
	
	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo){
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public void release(Activity activity) {
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		startPay(activity, chargeInfo);
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		return false;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void reportStatus(int level) {
		// The report runs on its own thread so the network call stays off the caller's thread.
		new Thread(new LevelReportTask(this, level)).start();
	}
	
	protected void startPay(Activity context, CommonSdkChargeInfo chargeInfo) {
		LenovoGameApi.GamePayRequest gamePayReq = new LenovoGameApi.GamePayRequest();
		gamePayReq.addParam("notifyurl", "http://notify.sdkhost.example/platform_api/lenovo_notify.php");
		gamePayReq.addParam("appid", PhoneInfoUtil.getAppidLenovo(context));
		// productId must be an integer string. Otherwise Integer.valueOf throws
		// NumberFormatException and doPay is never reached.
		gamePayReq.addParam("waresid",  Integer.valueOf(chargeInfo.getProductId()));
		gamePayReq.addParam("exorderno", chargeInfo.getOrderId());
		gamePayReq.addParam("price",chargeInfo.getAmount());
		gamePayReq.addParam("cpprivateinfo", "none");
		CommonSdkLogger.log("Constants.NOTIFY_URL_LENOVO---http://notify.sdkhost.example/platform_api/lenovo_notify.php"
				+"   PhoneInfoUtil.getAppidLenovo(context)----"+PhoneInfoUtil.getAppidLenovo(context)
				+"--Integer.valueOf(chargeInfo.getProductId())--"+Integer.valueOf(chargeInfo.getProductId())
				+"---chargeInfo.getOrderId()---"+chargeInfo.getOrderId());
        // Uses the activity field, which pay() set just before calling startPay. LenovoPayListener
        // maps the outcome to notifyChargeSuccess or notifyChargeUnfinished.
        LenovoGameApi.doPay(activity,PhoneInfoUtil.getAppkey(activity), gamePayReq,new LenovoPayListener(this));
	}

	void notifyLoginFailed() {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.timestamp = "" + System.currentTimeMillis();
		// Status -1 tells the game's callback that the login failed.
		loginInfo.statusCode = -1;
		callback.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
		chargeBackInfo.statusCode = 0;
		chargeBackInfo.desc = "充值流程完成";
		callback.chargeOnFinish(chargeBackInfo.toString(), chargeBackInfo.statusCode);
	}

	protected void notifyChargeUnfinished() {
		CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
		// Status -2 covers cancel, failure and a bad signature alike; success is 0.
		chargeBackInfo.statusCode = -2;
		chargeBackInfo.desc = "充值流程未完成";
		callback.chargeOnFinish(chargeBackInfo.toString(), chargeBackInfo.statusCode);
	}

	protected void submitLoginToken(String token) {
		Thread thread = new Thread(new TokenSubmitTask(this, token));
		thread.start();
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Sends without checking that a user has logged in, unlike MeizuPlatform.submitExtendData.
		new Thread(new ExtendDataTask(this, activity, extendData)).start();
	}

	@Override
	public void showFloatView(Activity activity, boolean isVisible) {
		
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		
	}

}
