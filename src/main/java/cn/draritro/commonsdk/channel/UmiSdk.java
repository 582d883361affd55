/*
 * Bridges UmiPaySDKManager to the ChannelSdk interface: init reads the app id and secret and
 * registers listeners, login shows the SDK login view and stamps the start time, and pay maps a
 * charge onto UmiPaymentInfo. userInfo marks the logged-in user and is only read by this class;
 * createOrder, showFloatView and the status and extend tasks treat null as logged out. Each server
 * report runs on a new thread.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import cn.draritro.commonsdk.FloatIconUtil;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import net.umipay.android.GameParamInfo;
import net.umipay.android.GameUserInfo;
import net.umipay.android.UmiPaySDKManager;
import net.umipay.android.UmiPaymentInfo;
import net.umipay.android.interfaces.AccountCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * umi sdk接口的实现类
 */
public class UmiSdk implements ChannelSdk {

	Activity activity;
	CommonSdkCallBack callback;
	GameUserInfo userInfo = null;
	WindowManager windowManager = null;
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
	
		// A null result aborts with code -1 before the SDK is touched; otherwise index 0 is used
		// as app id and index 1 as app secret.
		String [] ids = PhoneInfoUtil.getKeyIdMi(activity);
		if(ids == null) {
			callBack.initOnFinish("缺少参数，初始化失败", -1);
			return;
		}
		
		GameParamInfo gameParamInfo = new GameParamInfo();
		gameParamInfo.setAppId(ids[0]);
		gameParamInfo.setAppSecret(ids[1]);
		gameParamInfo.setTestMode(false);
		
		// accountListener is a field initializer, so it already exists when init runs even though
		// it is declared further down.
		UmiPaySDKManager.initSDK(activity, gameParamInfo, new UmiInitListener(this, callBack), accountListener);
		
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// Start time for the elapsed-seconds value UmiExtendTask reports; relogin does not reset
		// it because it does not call login.
		loginStartTime = System.currentTimeMillis();
		UmiPaySDKManager.showLoginView(activity);
	
	}

	@Override
	public void showFloatView(Activity activity, boolean visible) {
		this.activity = activity;
		if(visible) {
			if(userInfo == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
				return;
			}
			FloatIconUtil.showFloatIcon(this.activity, new int[]{0,0}, 2);
		} else {
			FloatIconUtil.hideFloatIcon(this.activity);
		}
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
		this.activity = activity;
		UmiPaySDKManager.showChangeAccountView(activity);
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		UmiPaySDKManager.showAccountManageView(activity);
		return true;
	}

	
	@Override
	public void release(Activity activity) {
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		UmiPaySDKManager.logoutAccount(activity);
		
		return true;
		//注销
	}
	
	static long loginStartTime = 0;
	private AccountCallbackListener accountListener = new UmiAccountListener(this);


	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		if(userInfo == null) {
			// Returns the literal string "null", not a null reference, when no user is logged in.
			return "null";
		}
		
		info.setUid(userInfo.getUid()+"");
		String orderStr = ChannelManager.getInstance(activity).createOrder(info, "umi");
		String order_id = null;
		try {
			if(!TextUtils.isEmpty(orderStr)) {
			JSONObject obj = new JSONObject(orderStr);
			// getString throws JSONException when order_id is absent, so a missing key, malformed
			// JSON or an empty response all end with a null return.
			order_id = obj.getString("order_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order_id;
	}

	void notifyLoginFailed() {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		// Status -3 marks a login failure; the callback is skipped if init never ran.
		loginInfo.statusCode = -3;
		loginInfo.timestamp = System.currentTimeMillis()+"";
		if(callback != null) {
			callback.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
		}
	}

	@Override
	public void reportStatus(int status) {
		// Each call starts its own thread, so reports from several calls may finish in any order.
		new Thread(new UmiStatusTask(this, status)).start();
	}


	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		UmiPaymentInfo umiPaymentInfo = new UmiPaymentInfo();
		// A zero amount selects service type 0 with the rate as amount, single-pay mode and
		// minimum fee 1; a positive amount selects type 1 with a fixed price; a negative amount
		// leaves both unset.
		if(info.getAmount() == 0) {
			umiPaymentInfo.setServiceType(0);
			umiPaymentInfo.setAmount(info.getRate());
			umiPaymentInfo.setSinglePayMode(true);
			umiPaymentInfo.setMinFee(1);
		} else if(info.getAmount() > 0) {
			umiPaymentInfo.setServiceType(1);
			// Divides by 100; with integral amounts this truncates, so 650 becomes 6.
			umiPaymentInfo.setPayMoney(info.getAmount()/100);
		}


		umiPaymentInfo.setDesc(info.getProductName());
		umiPaymentInfo.setTradeno(info.getOrderId());
		umiPaymentInfo.setRoleGrade(info.getRoleLevel());
		umiPaymentInfo.setRoleId(info.getRoleId());
		umiPaymentInfo.setRoleName(info.getRoleName());
		umiPaymentInfo.setServerId(info.getServerId());
		umiPaymentInfo.setCustomInfo(info.getCallBackInfo());

		UmiPaySDKManager.showPayView(activity, umiPaymentInfo);
	
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		new Thread(new UmiExtendTask(this,data,activity)).start();

	}



	protected void sendUid(final String uid) {
		new Thread(new UmiUidTask(this,uid)).start();
	}

}
