/*
 * Connects the common SDK interface to QQ login and Unipay payment. init creates the Tencent
 * client and the Unipay API, login hands the QQ response to QqLoginListener, and createOrder
 * followed by pay starts a purchase whose result comes back to QqPayCallback. State is shared
 * through package fields and the static userInfo, which the listener, the pay callback and the
 * worker tasks read or write. init has to succeed before login, createOrder or pay, since it
 * creates the Tencent client and userInfo, and server calls run on new threads through the task
 * classes.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.RemoteException;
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
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class QqSdk implements ChannelSdk {
	
	private Tencent tencent;
	Activity activity;
	CommonSdkCallBack callBack;
	private String scope = "all";
	/**
	 * Shared with QqLoginListener, QqPayCallback and SaveQqUidTask, and replaced by an empty
	 * instance on each successful init.
	 */
	static QQuserInfo userInfo;
	private UnipayPlugAPI unipayApi = null;
	/**
	 * Sent as the "type" field of the payment report; init and setDebugMode set it to "test" or
	 * "online".
	 */
	String env = "online";
	/**
	 * Set by pay from the charge info and read by QqPayCallback when the result arrives.
	 */
	String orderId;
	/**
	 * Set by createOrder and used by QqPayCallback as the divisor for the saved amount.
	 */
	int rate;
	static long loginStartTime = 0;
	
	Handler messageHandler = new QqMessageHandler(this);

	IUnipayServiceCallBack.Stub payCallback = new QqPayCallback(this);

	@Override
	public boolean logout(Activity activity) {
		tencent.logout(activity);
		// Logout reports success with code 0 once the Tencent logout call returns, and the method
		// always returns true.
		callBack.logoutOnFinish("注销成功", 0);
		return true;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		// This method and the next two only remember the activity and return false.
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity context) {
		
	}
	
	/**
	 * 登录失败
	 */
	void notifyLoginResult(int result){
		// QqLoginListener passes 2 on cancel and -1 on an error or an unreadable response.
		CommonBackLoginInfo backLoginInfo = new CommonBackLoginInfo();
		backLoginInfo.timestamp=""+System.currentTimeMillis();
		backLoginInfo.statusCode = result;
		callBack.loginOnFinish(backLoginInfo.toString(), backLoginInfo.statusCode);
	}
	
	/**
	 * 保存用户信息
	 * @param uid
	 */
	protected void saveUid(String uid) {
		new Thread(new SaveQqUidTask(this, uid)).start();
	}
	
	protected void notifyChargeFailed() {
		// Failure reports -2 and success reports 0, each with a fixed description.
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = -2;
		backChargeInfo.desc = "充值流程未完成";
		callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}
	
	protected void notifyChargeSuccess() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = 0;
		backChargeInfo.desc = "充值流程完成";
		callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}
	
	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo){
		try {
			// Needs a drawable named pay_icon in the app package; it is encoded as PNG and passed
			// to Unipay as appdata.
			Bitmap bit = BitmapFactory.decodeResource(
					activity.getResources(), activity.getResources()
							.getIdentifier("pay_icon", "drawable",
									activity.getPackageName()));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();        			
			bit.compress(Bitmap.CompressFormat.PNG, 100, baos);  
			byte[] appdata = baos.toByteArray(); 
			// Amounts of 100 or more go through SaveGameCoinsWithNum with a tenth of the amount as
			// text, so 600 gives 60; smaller amounts use SaveGameCoinsWithoutNum, which takes no
			// number.
			if(chargeInfo.getAmount()/100 >= 1){		
					unipayApi.SaveGameCoinsWithNum(userInfo.uid,
							userInfo.payToken, "openid",
							"kp_actoken",
							PhoneInfoUtil.getSerVerId(activity),
						userInfo.pf, userInfo.pkey,
							"common", chargeInfo.getAmount()
									/ 10 + "", false,
							appdata);
					} else {
						unipayApi.SaveGameCoinsWithoutNum(userInfo.uid,
								userInfo.payToken, "openid",
								"kp_actoken",
								PhoneInfoUtil.getSerVerId(activity),
								userInfo.pf, userInfo.pkey,
								"common", appdata);
			}	
		} catch (RemoteException e) {  
			// Only RemoteException is caught, and it is printed without sending any charge result.
			e.printStackTrace();  
		} 
	}
	
	/**
	 * 访问服务器，通知服务器用户进行某种操作
	 * @param status 角色状态
	 */
	@Override
	public void reportStatus(int status) {
		new Thread(new QqStatusTask(this, status)).start();
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity context) {
		String orderId = null;
		// Without a logged-in uid the text "null" is returned, while a blank server reply or a
		// failed parse returns a real null.
		if(TextUtils.isEmpty(userInfo.uid)){
			orderId = "null";
		}else{
			chargeInfo.setUid(userInfo.uid);
			// The rate is stored here for QqPayCallback, so createOrder has to run before pay.
			rate = chargeInfo.getRate();
			String result = ChannelManager.getInstance(context).createOrder(chargeInfo, "qq");
			try {
				if(!TextUtils.isEmpty(result)){
					JSONObject obj = new JSONObject(result);
					orderId = obj.getString("order_id");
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
		orderId = chargeInfo.getOrderId();
		doPay(activity, chargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new ExtendDataQqTask(this, activity,extendData)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String appId = PhoneInfoUtil.getAppIdTX(activity);
		// A missing QQ app id fails init with -1 and skips all the setup below.
		if(TextUtils.isEmpty(appId)){
			callBack.initOnFinish("初始化失败", -1);
		}else{
			CommonSdkLogger.log(appId);
			tencent = Tencent.createInstance(appId, activity.getApplicationContext());
			// An API created earlier by setDebugMode or showFloatView is reused.
			if(unipayApi==null){
				unipayApi = new UnipayPlugAPI(activity);
			}
			unipayApi.setNumVisible(true);
			unipayApi.setCallBack(payCallback);
			unipayApi.bindUnipayService();
			unipayApi.setOfferId(appId);
			// Debug from either the init info or PhoneInfoUtil selects the Unipay "test"
			// environment with logging, otherwise "release" without logging, while env records
			// "test" or "online" for the payment report.
			if(initInfo.isDebug()||PhoneInfoUtil.isDebug(this.activity)){
				env="test";
				unipayApi.setEnv("test");		
				unipayApi.setLogEnable(true);
			}else{
				env="online";
				unipayApi.setEnv("release");	
				unipayApi.setLogEnable(false);
			}
			userInfo = new QQuserInfo();
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst=true;
		// Each login binds a new QqLoginListener to this adapter and requests the "all" scope.
		tencent.login(activity, scope, new QqLoginListener(this));
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		// Logs out of Tencent first, then runs a normal login, which records loginStartTime again.
		tencent.logout(activity);
		login(activity, loginInfo);
	}

	@Override
	public void setDebugMode(boolean debugMode) {
		// Can run before init, in which case the API is built with the last stored activity and
		// init later reuses it.
		if(unipayApi==null){
			unipayApi = new UnipayPlugAPI(activity);
		}
		if(debugMode){
			unipayApi.setEnv("test");		
			unipayApi.setLogEnable(true);
			env="test";
		}else{
			env="online";
			unipayApi.setEnv("release");	
			unipayApi.setLogEnable(false);
		}
	}

	@Override
	public void showFloatView(Activity activity, boolean visible) {
		if(unipayApi==null){
			unipayApi = new UnipayPlugAPI(activity);
		}
		// Showing binds the Unipay service and hiding unbinds it.
		if(visible){
			unipayApi.bindUnipayService();
		}else{
			unipayApi.unbindUnipayService();
		}
	}

}
