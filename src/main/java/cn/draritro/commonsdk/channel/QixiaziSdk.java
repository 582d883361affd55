/*
 * Adapts the common channel interface to the iapppay account and payment SDK. init reads the app
 * id and key, reports the result and initialises the SDK. login opens the SDK's login UI with a
 * QixiaziAccountCallback, and a successful login sets the static userId that createOrder and
 * submitExtendData require. pay signs a PayRequest with the app key, and QixiaziPayCallback
 * reports the outcome through onPaySucceeded or onPayCancelled. logout, openExitView and
 * openAccountCenter only store the activity and return false.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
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
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class QixiaziSdk implements ChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * userId and loginStartTime are static, so every instance and every worker task that reads
	 * them through an instance shares them. userId stays null until a login succeeds.
	 */
	static String userId;
	static long loginStartTime = 0;
	private final String channelName = "qixiazi";
	/**
	 * One callback object is built per instance and reused for every payment.
	 */
	IPayResultCallback payCallback = new QixiaziPayCallback(this);
	/**
	 * Holds the app key from PhoneInfoUtil.getAppkey. It signs outgoing payment requests and
	 * verifies returned signatures.
	 */
	String loginKey;
	String  userName;
	private String appId;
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
		return false;
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo cmInInfo,
			CommonSdkCallBack callback) {

		this.activity = activity;
		this.callBack = callback;

		// If getRealAppid returns null, failure is reported with -1 and appId and loginKey keep
		// their earlier values. SDKApi.init below still runs in that case.
		if (PhoneInfoUtil.getRealAppid(activity)!= null){

			appId = ""+PhoneInfoUtil.getRealAppid(activity);
            loginKey=PhoneInfoUtil.getAppkey(this.activity);
			callBack.initOnFinish("初始化成功", 0);
		}else {
			callBack.initOnFinish("初始化失败,获取参数失败", -1);
		}
        CommonSdkLogger.log("登录 appid--" + appId);
		CommonSdkLogger.log(PhoneInfoUtil.getRealAppid(activity));

		SDKApi.init(activity, 0, appId);

	}

	@Override
	public void setDebugMode(boolean debugmode) {
		if (debugmode) {
			CommonSdkLogger.debug = true;
		} else {
			CommonSdkLogger.debug = false;
		}

	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo cmLoginInfo) {

		this.activity = activity;
		// The start time is recorded before the login UI opens. The extend-data task measures
		// online seconds from this value.
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		CommonSdkLogger.log("登陆开始--");
		SDKApi.loginUI(activity, new QixiaziAccountCallback(this, activity), false);
	}

	@Override
	public void showFloatView(Activity activity, boolean visiable) {


	}

	@Override
	public void release(Activity activity) {

	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData cmExtendData) {
		// Extend data is sent only after a login has set userId; before that the call does
		// nothing.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new QixiaziExtendDataTask(this, activity, cmExtendData)).start();
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo ch, Activity activity) {
		String ordId = null;
		CommonSdkLogger.log(userId);
		if (TextUtils.isEmpty(userId)) {
			// With no logged-in user this returns the literal string "null". That differs from the
			// real null returned when the server reply is empty or is not valid JSON.
			return "null";
		} else {
			// The channel user id is written into the caller's charge info before the order
			// request is sent.
			ch.setUid(userId);
			String jsonuser = ChannelManager.getInstance(activity).createOrder(ch, "qixiazi");
			try {
				if (!TextUtils.isEmpty(jsonuser)) {

					JSONObject json = new JSONObject(jsonuser);
					// getString throws JSONException when "order_id" is absent. The catch below
					// handles it and leaves ordId null.
					ordId = json.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ordId;
	}

	@Override
	public void reportStatus(int eventType) {
		new Thread(new QixiaziEventTask(this, eventType)).start();
	}
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo ch) {
		this.activity = activity;
        startPay(activity, ch);


    }

    protected void startPay(Activity activity, CommonSdkChargeInfo ch) {
        CommonSdkLogger.log("充值开始");

        CommonSdkLogger.log("登录 appid--" + appId);

        // The SDK is initialised again with the current appId before each payment.
        SDKApi.init(activity, 0, appId);
        PayRequest payrequest = new PayRequest();
        payrequest.addParam("notifyurl","http://api.example/platform_api/?channel=qixiazi&ac=notify");
        payrequest.addParam("appid", appId); //商户应用编号，同登录的appid
        payrequest.addParam("waresid",ch.getProductId()); //商品编号
        payrequest.addParam("exorderno",ch.getOrderId()); //商户订单号
        // The amount is passed exactly as getAmount returns it, with no unit conversion here.
        payrequest.addParam("price",ch.getAmount()); //商品价格
        payrequest.addParam("cpprivateinfo","123456"); //扩展参数/透传串

        // The parameters are signed with loginKey, and the SDK reports the result to the shared
        // payCallback.
        SDKApi.startPay(activity, payrequest.genSignedOrdingParams(loginKey), payCallback);

    }

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo cmLoginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		// login sets loginStartTime again almost at once. The login info is passed on as null.
		login(activity, null);

	}


    protected void onPaySucceeded() {
        CommonBackChargeInfo chInfo = new CommonBackChargeInfo();
        // Status 0 means completed. onPayCancelled uses -2 for cancellation, any other failure and
        // a rejected signature alike.
        chInfo.statusCode = 0;
        chInfo.desc = "充值流程完成";
        callBack.chargeOnFinish(chInfo.toString(), chInfo.statusCode);
    }

    protected void onPayCancelled() {
        CommonBackChargeInfo chInfo = new CommonBackChargeInfo();
        chInfo.statusCode = -2;
        chInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(chInfo.toString(), chInfo.statusCode);
    }
    void onLoginFailed() {
        CommonBackLoginInfo lgInfo = new CommonBackLoginInfo();
        lgInfo.timestamp = System.currentTimeMillis() + "";
        // -1 marks failure; the timestamp is epoch milliseconds stored as a string.
        lgInfo.statusCode = -1;
        callBack.loginOnFinish(lgInfo.toString(), lgInfo.statusCode);
    }
}
