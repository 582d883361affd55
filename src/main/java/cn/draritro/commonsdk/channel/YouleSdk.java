/*
 * Connects XDwanGameSdk to the ChannelSdk interface for the youle channel. The logged-in uid is
 * the static field uid, written by YouleLoginListener and read by createOrder and by the extend
 * and status tasks; createOrder treats an empty uid as not logged in. Server reports run on a new
 * thread per call through the Youle*Task runnables. The notify methods turn SDK results into
 * CommonSdkCallBack calls, which need init to have set callback first.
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

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * youle渠道的sdk 接口
 * 
 * 
 *         定义：调用第三方sdk需要编写的接口类
 */
public class YouleSdk implements ChannelSdk {

	private final String channelName = "youle";
	Activity activity;
	CommonSdkCallBack callback;
	
	static long loginStartTime = 0;
	/**
	 * Because it is static, it is shared by all instances and survives relogin; nothing here
	 * clears it, since logout does nothing.
	 */
	public static String uid = "";
	
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
			Activity activity) {
		String order_id = null;
		
		if(TextUtils.isEmpty(uid)) {
			// Returns the literal "null" string when no uid is known; otherwise the result is null
			// if the server response is empty or has no order_id.
			order_id = "null";
			return order_id;
		}
		
		chargeInfo.setUid(uid);
		String orderStr = ChannelManager.getInstance(activity).createOrder(chargeInfo, "youle");
		try {
			if(!TextUtils.isEmpty(orderStr)) {
			JSONObject obj = new JSONObject(orderStr);
			order_id = obj.getString("order_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return order_id;
	}

	protected void notifyChargeFailed() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = -2;
		backChargeInfo.desc = "充值流程未完成";
		// callback is set only in init, so these notify methods must run after it.
		callback.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new YouleSendStatusTask(this, status)).start();
	}
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		PaymentInfo info = new PaymentInfo();
		try {
			// Integer.valueOf throws NumberFormatException for a non-numeric server id or level;
			// the catch turns it into chargeOnFinish with -1 instead of opening the pay view.
			info.setServerId(Integer.valueOf(chargeInfo.getServerId()));
			info.setGameRole(chargeInfo.getRoleName());
			info.setRoleLevel(Integer.valueOf(chargeInfo.getRoleLevel()));
			info.setExtraInfo(chargeInfo.getCallBackInfo());
			// The amount is divided by 100 and sent as text; with integral amounts, 650 becomes
			// "6".
			info.setAmount(chargeInfo.getAmount() / 100 + "");
			
			
			XDwanGameSdk.getInstance(activity).showPay(activity, info, new YoulePayListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			CommonSdkLogger.log(e.getMessage());
			callback.chargeOnFinish("参数转换出错", -1);
		}
		
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
		// Each call starts its own thread, so several submissions may finish in any order.
		new Thread(new YouleExtendTask(this, activity, commonSdkExtendData)).start();
	}


	@Override
	public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
	
		int direction = info.isLandScape() ? 17
				: 18;
		XDwanGameSdk.getInstance(activity).initSdk(activity, direction, new YouleInitListener(this, callBack));

	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		// Start time for the seconds-since-login value YouleExtendTask reports; relogin resets it
		// too, because it calls login.
		loginStartTime = System.currentTimeMillis();
		XDwanGameSdk.getInstance(activity).showLogin(activity, new YouleLoginListener(this));

	}


	protected void submitUid(final String uid) {
		new Thread(new YouleUidTask(this,uid)).start();
	}
	
	@Override
	public void setDebugMode(boolean debug) {
	}
	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo info) {
		login(activity, info);
		
	}
	
	protected void notifyChargeSuccess() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = 0;
		backChargeInfo.desc = "充值流程完成";
		callback.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}
	
	void notifyLoginResult(int resultCode) {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.timestamp = System.currentTimeMillis()+"";
		// YouleLoginListener calls this with 2 or -1.
		loginInfo.statusCode = resultCode;
		callback.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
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
	public void release(Activity activity) {
		
	}

	@Override
	public void showFloatView(Activity activity, boolean show) {
	}

	@Override
	public boolean logout(Activity activity) {
		return false;
	}



}
