/*
 * Adapts the common ChannelSdk interface to the Pada SDK. init reads the app id and key. login
 * starts the SDK login, and the results from PadaLoginListener, PadaLoginHandler and
 * PadaPayListener come back through the stored CommonSdkCallBack. userId, activity and
 * lastLoginTime are shared with the worker tasks, which read them on their own threads. init must
 * succeed before login or pay, because both use the padaManager created there; role auth, login
 * report, status and extra data each go to the server on a new thread.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.pada.gamesdk.PadaSDKManager;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PadaChannel implements ChannelSdk {
	CommonSdkCallBack callback;
	Activity activity;
	private PadaSDKManager padaManager = null;
	
	/**
	 * Static so PadaExtendDataTask can compute seconds since the last login; it is reset on every
	 * login call.
	 */
	static long lastLoginTime = 0L;
	/**
	 * Set by PadaLoginListener on login success. While it is empty, createOrder returns the string
	 * "null" and the status and extra-data tasks send nothing.
	 */
	String userId = null;//记录当前用户Id;
	String[] keyInfo;//appId，key
	
	String serverUrl = "http://sdk.example/platform_api/";
	
	/**
	 * Built with the instance, so it is bound to the Looper of the thread that constructs the
	 * channel; PadaAuthTask posts the auth reply to it.
	 */
	Handler handler = new PadaLoginHandler(this);
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		// Index 0 is the numeric app id and index 1 the key; a null result ends init with code -1.
		keyInfo = PhoneInfoUtil.getKeyId(activity);
		if(initInfo == null || keyInfo == null){
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		System.out.println("data="+keyInfo[0]);
		padaManager = PadaSDKManager.init(activity);
		// parseInt throws NumberFormatException if index 0 is not a number.
		padaManager.initialAppInfo(Integer.parseInt(keyInfo[0]), keyInfo[1], 10001);//AppId,Key,渠道号
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;//开启第一次标记
		// Marks the session start that PadaExtendDataTask measures play time from.
		lastLoginTime = System.currentTimeMillis();
		padaManager.padaLogin(activity , new PadaLoginListener(this));
		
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
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void pay(Activity activity,CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		double rate = chargeInfo.getRate();
		// For example, amount 600 with rate 10 gives 600/100 = 6.0, then 6.0 × 10 = 60.0, which is
		// truncated to an item count of 60.
		double amount = CommonUtil.divide(chargeInfo.getAmount(), 100);//将分转换成元为单位
		amount = CommonUtil.multiply(amount, rate);//乘以兑换比例
		int rchAmount = (int) amount;
		// 创建订单信息
        PadaOrderInfo orderinfo = new PadaOrderInfo();
        orderinfo.setItemName(chargeInfo.getProductName());//商品名称
        orderinfo.setItemCode(chargeInfo.getProductId()+"");
        orderinfo.setItemCount(rchAmount);//商品数量
        // The paid value is the raw amount divided by 10, with no rate applied; for example, 600
        // gives 60.
        orderinfo.setValue(chargeInfo.getAmount()/10);//支付金额
        orderinfo.setCpOrderId(chargeInfo.getOrderId());
        orderinfo.setExInfo("callbackurl=http://sdk.example/platform_api/pada_notify.php");
        padaManager.padaPay(activity , orderinfo, new PadaPayListener(this));
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,Activity activity) {
		String orderId = null;
		// With no logged-in user this returns the literal string "null". An empty reply or a JSON
		// error leaves it as real null; otherwise it returns order_id from the reply.
		if(TextUtils.isEmpty(userId))orderId = "null";
		else{
			chargeInfo.setUid(userId);
			String jsonStr = ChannelManager.getInstance(activity).createOrder(chargeInfo,"pada");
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
	
	/**
	 * The argument reaches the server as the login token through PadaReportTokenTask on a new
	 * thread.
	 */
	protected void saveUserId(String userId){
		//保存userId,与channel名称
		Thread thread = new Thread(new PadaReportTokenTask(this, userId));
		thread.start();
	}
	
	
	@Override
	public void release(Activity activity) {
		this.activity = activity;
		
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebugMode(boolean flag) {
		
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		Thread thread = new Thread(new PadaExtendDataTask(this, data,	activity));
		thread.start();
	}

	
	@Override
	public void showFloatView(Activity activity, boolean show) {
	}
	
	@Override
	public void reportStatus(int status) {
		
		Thread thread = new Thread(new PadaReportStatusTask(this, status));
		thread.start();
		
	}
	/**
	 * Called by PadaLoginListener; the server reply comes back through handler as message 0.
	 */
	void authenticateRole(String roleToken) {
		// 线程验证用户登录状态
		Thread thread = new Thread(new PadaAuthTask(this, roleToken));
		thread.start();
	}
}
