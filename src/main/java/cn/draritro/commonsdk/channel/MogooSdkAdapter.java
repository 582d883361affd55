/*
 * Connects the common ChannelSdk interface to the Mogoo SDK. Init, login, pay and release look up
 * a key pair with PhoneInfoUtil.getKeyId and pass it to MGBaseAbstract.getInstance; results come
 * back through the Mogoo callback and listener classes, which are handed this adapter. Order
 * creation and the status, extend-data and uid reports go to ChannelManager tagged "mogoo", the
 * last three on new threads through the task classes. The static uid and loginTime are shared with
 * those tasks.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.common.PaymentTO;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mogoo
 * 
 */
public class MogooSdkAdapter implements ChannelSdk {
	/**
	 * Latest Activity passed into the adapter; createOrder and the event and uid tasks use it
	 * rather than an argument of their own.
	 */
	Activity activity;
	CommonSdkCallBack callBack;

	/**
	 * Channel user id shared with the task classes; createOrder treats a null or empty value as
	 * not logged in.
	 */
	static String uid;
	/**
	 * Set by login and relogin; the extend-data task subtracts it from the current time to get
	 * seconds online.
	 */
	static long loginTime = 0l;//登录时的时间
	
	public MogooSdkAdapter() {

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
	public void showFloatView(Activity activity, boolean show) {

	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void release(Activity activity) {
		// Without a configured key pair nothing is destroyed.
		String[] keyId = PhoneInfoUtil.getKeyId(activity);
		if(keyId!=null){
			MGBaseAbstract.getInstance(Mogoo.class, activity,keyId[0],keyId[1]).mgDestroy(activity);
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo sdkChargeInfo, Activity activity) {
		String orderId = null;
		// Without a uid no request is made and the literal string "null" is returned, unlike the
		// Java null returned when the reply is empty or lacks order_id.
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
			return orderId;
		}

		sdkChargeInfo.setUid(uid);
		
		// Uses the stored activity, not the argument, so it relies on an earlier call having set
		// that field.
		String str = ChannelManager.getInstance(this.activity).createOrder(sdkChargeInfo,"mogoo");
		
		try {
			if(!TextUtils.isEmpty(str)){
				JSONObject jsonObject = new JSONObject(str);
				// getString throws JSONException when order_id is missing; it is caught below and
				// null is returned.
				orderId = jsonObject.getString("order_id");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return orderId;
	}

	@Override
	public void reportStatus(int eventType) {
		// Started on a new thread so the ChannelManager report does not run on the caller's
		// thread.
		new Thread(new MogooEventTask(this,eventType)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo, CommonSdkCallBack sdkCallBack) {
		this.activity = activity;
		this.callBack = sdkCallBack;
		// A null key pair fails init with code -1, and the Mogoo SDK is never initialised.
		String[] keyIds = PhoneInfoUtil.getKeyId(activity);
		if (keyIds == null) {
			sdkCallBack.initOnFinish("初始化失败", -1);
			return;
		}
		MGBaseAbstract mgBase = MGBaseAbstract.getInstance(Mogoo.class, activity, "" + keyIds[0], keyIds[1]);
		// The init result reaches sdkCallBack through MogooInitCallback, not from this method.
		mgBase.mgInit(activity, sdkInitInfo.isLandScape(), new MogooInitCallback(this, sdkCallBack));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData sdkExtendData) {
		new Thread(new MogooExtendDataTask(this,activity, sdkExtendData)).start();
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Stamped before the key check, so even a login that stops on missing keys resets the
		// online-time base.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		final String[] keyIds = PhoneInfoUtil.getKeyId(activity);
		if (keyIds == null) {
			ToastUtil.showToast(activity, "参数配置错误");
			return;
		}
		// The login result is handled by MogooLoginListener, which receives this adapter, the
		// activity and the key pair.
		MGBaseAbstract.getInstance(Mogoo.class, activity, "" + keyIds[0], keyIds[1]).mgLogin(activity,
				new MogooLoginListener(this, activity, keyIds));
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// login stamps loginTime again, so this value is overwritten almost at once.
		loginTime = System.currentTimeMillis();
		login(activity, sdkLoginInfo);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo sdkChargeInfo) {
		this.activity = activity;
		doPay(activity,sdkChargeInfo);
	}

	protected void doPay(Activity activity, CommonSdkChargeInfo sdkChargeInfo) {
		String[] keyIds = PhoneInfoUtil.getKeyId(activity);
		if (keyIds == null) {
			ToastUtil.showToast(activity, "参数配置错误");
			return;
		}
		PaymentTO paymentTO = new PaymentTO();
		// User id, user name and game id are read from values saved under these preference keys.
		paymentTO.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		paymentTO.usn = Util.getValueFromSharedPreferencesSave("mg_prefix_username", activity);
		paymentTO.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", activity);
		paymentTO.sid = "1";
		paymentTO.eif = URLEncoder.encode(sdkChargeInfo.getCallBackInfo());
		paymentTO.nickname = URLEncoder.encode(sdkChargeInfo.getRoleName());
		// Integer division by 100: an amount of 650 gives paymoney "6" and fixedmoney "1", while
		// any amount under 100 gives "0" and fixedmoney "0".
		if (sdkChargeInfo.getAmount()/100 == 0) {
			paymentTO.fixedmoney = "0";
		} else {
			paymentTO.fixedmoney = "1";
		}

		paymentTO.paymoney = (sdkChargeInfo.getAmount() / 100) + "";

		MGBaseAbstract.getInstance(Mogoo.class, activity, keyIds[0], keyIds[1])
				.mgPayment(activity, paymentTO, new MogooPaymentListener(this, activity));
	}

	protected void reportUid(String uid) {
		// Sends the login uid to ChannelManager on a separate thread through MogooUidReportTask.
		new Thread(new MogooUidReportTask(this,uid)).start();
	}
	
	void notifyLoginFailed(int cancelLogin) {
		CommonBackLoginInfo cbi = new CommonBackLoginInfo();
		cbi.timestamp = System.currentTimeMillis() + "";
		// Reports status code 2 with a timestamp to the callback saved by init.
		cbi.statusCode = 2;
		callBack.loginOnFinish(cbi.toString(), cbi.statusCode);
	}

	@Override
	public boolean logout(Activity activity) {
		// No SDK logout is attempted; false is returned.
		return false;
	}
}
