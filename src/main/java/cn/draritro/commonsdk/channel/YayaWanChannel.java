/*
 * Adapts the common ChannelSdk interface to the YayaWan SDK. init only stores the activity and
 * callback and reports success. login and pay hand off to the SDK with listener objects that call
 * back into notifyLoginResult, notifyChargeSuccess or notifyChargeFailed. The worker tasks read
 * userId and activity on their own threads, and lastLoginTime feeds YayaWanExtendDataTask; order
 * creation, status and extra data go to the server through ChannelManager.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.yayawan.sdk.domain.Order;
import com.yayawan.sdk.main.YayaWan;

import org.json.JSONException;
import org.json.JSONObject;

public class YayaWanChannel implements ChannelSdk {
	CommonSdkCallBack callback;
	Activity activity;
	/**
	 * Static and reset on each login, so play time is measured from the latest login of any
	 * instance.
	 */
	static long lastLoginTime = 0L;
	/**
	 * While it is empty, createOrder returns the string "null" and the report tasks send nothing.
	 */
	String userId = null;//记录当前用户Id;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;//开启第一次标记
		lastLoginTime = System.currentTimeMillis();
		// lastLoginTime is set before the SDK login opens, so it marks when the login started.
		YayaWan.login(activity, new YayaWanLoginListener(this, activity));
	}
	
	
	/**
	 * 登录结果
	 * @param statusCode
	 */
	void notifyLoginResult(int statusCode){
		CommonBackLoginInfo lai = new CommonBackLoginInfo();
		lai.statusCode = statusCode;
		lai.timestamp = System.currentTimeMillis()+"";
		if(callback != null){
			callback.loginOnFinish(lai.toString(), lai.statusCode);
		}
	}
	
	
	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity,loginInfo);
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		YayaWan.accountManager(activity);
		// Returns true because the SDK shows its own account page here, whereas logout returns
		// false.
		return true;
	}

	@Override
	public void pay(Activity activity,CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		Order order = new Order();
		// The amount is passed on unchanged, with no rate applied.
		order.money = chargeInfo.getAmount();
		order.goods = chargeInfo.getProductName();
		// The callback info from the charge request travels in the order's ext field.
		order.ext = chargeInfo.getCallBackInfo();
		order.orderId = chargeInfo.getOrderId();
		YayaWan.payment(activity, order, new YayaWanPaymentListener(this));
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,Activity activity) {
		String orderId = null;
		// With no user this returns the literal string "null". An empty reply or a JSON error
		// leaves real null; otherwise it returns order_id from the reply.
		if(TextUtils.isEmpty(userId))orderId = "null";
		else{
			chargeInfo.setUid(userId);
			String jsonStr = ChannelManager.getInstance(activity).createOrder(chargeInfo,"yayawan");
			try {
				if(!TextUtils.isEmpty(jsonStr)){
					JSONObject ja = new JSONObject(jsonStr);
					orderId = ja.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}
	
	protected void notifyChargeFailed() {
		CommonBackChargeInfo cbi = new CommonBackChargeInfo();
		cbi.statusCode=-2;
		cbi.desc = "充值流程未完成";
		if(callback!=null){
			callback.chargeOnFinish(cbi.toString(), cbi.statusCode);
		}
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}
	protected void notifyChargeSuccess() {
		CommonBackChargeInfo cbi = new CommonBackChargeInfo();
		cbi.statusCode=0;
		cbi.desc = "充值流程完成";
		if(callback!=null){
			callback.chargeOnFinish(cbi.toString(), cbi.statusCode);
		}
	}
	
	protected void saveUserId(String userId){
		//保存userId,与channel名称
		Thread thread = new Thread(new ReportUidTask(this, userId));
		thread.start();
	}
	
	
	@Override
	public void release(Activity activity) {
		
	}

	@Override
	public boolean openExitView(Activity activity) {
		return false;
	}

	@Override
	public void setDebugMode(boolean flag) {
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		Thread thread = new Thread(new YayaWanExtendDataTask(this, data,
				activity));
		thread.start();
	}

	
	@Override
	public void showFloatView(Activity activity, boolean show) {
		// In this class YayaWan.init is called only from here, when show is true; hiding calls
		// YayaWan.stop.
		if(show){
			YayaWan.init(activity);
		}else{
			YayaWan.stop(activity);
		}
	}
	
	@Override
	public void reportStatus(int status) {
		
		Thread thread = new Thread(new YayaWanReportStatusTask(this, status));
		thread.start();
		
	}
}
