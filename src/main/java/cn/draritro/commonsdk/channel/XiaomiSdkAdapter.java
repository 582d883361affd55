/*
 * Connects the common ChannelSdk interface to the Xiaomi game center SDK through MiCommplatform.
 * The constructor builds the login and pay listeners and a handler that each keep this adapter, so
 * SDK results come back here and leave through the CommonSdkCallBack saved by init. init must
 * therefore run before any login or pay result arrives. Status, extend-data and uid reports go to
 * ChannelManager tagged "mi" on new threads, reading the static accountInfo and loginTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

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

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于小米sdk
 */
public class XiaomiSdkAdapter implements ChannelSdk {
	/**
	 * Built fresh by each init from the Mi key pair and the chosen orientation.
	 */
	private MiAppInfo appInfo;

	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Receives the messages XiaomiLoginListener posts after a login result.
	 */
	Handler handler;
	private OnLoginProcessListener loginListener;
	private OnPayProcessListener payListener;
	/**
	 * Set by XiaomiLoginListener on a successful login; createOrder and the report tasks read its
	 * uid, and createOrder treats null as not logged in.
	 */
	static MiAccountInfo accountInfo;
	static long loginTime = 0l;//登录时的时间

	public XiaomiSdkAdapter() {
		loginListener = new XiaomiLoginListener(this);
		payListener = new XiaomiPayListener(this);
		handler = new XiaomiCallbackHandler(this);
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
		// Opens the account page only when the SDK reports the entrance is available, otherwise
		// shows a toast; true is returned either way.
		if (MiCommplatform.getInstance().canOpenEntrancePage()) {
			Intent intent = new Intent();
			intent.setAction("com.xiaomi.sdk.window.SHOW_ACTIVITY");
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "入口不可用,请升级小米游戏安全插件到最新版本", Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	public void release(Activity activity) {

	}

	@Override
	public String createOrder(CommonSdkChargeInfo sdkChargeInfo, Activity activity) {
		String orderId = null;
		// With no account the literal string "null" is returned without a server call; a Java null
		// means the reply was empty or had no order_id.
		if (accountInfo==null) {
			orderId = "null";
			return orderId;
		}

		sdkChargeInfo.setUid(accountInfo.getUid() + "");
		
		// Uses the stored activity rather than the argument passed in.
		String str = ChannelManager.getInstance(this.activity).createOrder(sdkChargeInfo,"mi");
		try {
			if(!TextUtils.isEmpty(str)){
				JSONObject jsonObject = new JSONObject(str);
				orderId = jsonObject.getString("order_id");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return orderId;
	}

	@Override
	public void reportStatus(int eventType) {
		new Thread(new XiaomiEventTask(this,eventType)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo, CommonSdkCallBack sdkCallBack) {
		this.activity = activity;
		this.callBack = sdkCallBack;
		appInfo = new MiAppInfo();
		// Uses the Mi-specific key pair, index 0 as app id and index 1 as app key; a null pair
		// fails init with code -1.
		String[] keyId = PhoneInfoUtil.getKeyIdMi(activity);
		if (keyId == null) {
			sdkCallBack.initOnFinish("初始化失败", -1);
			return;
		} else {
			appInfo.setAppId(keyId[0]);
			appInfo.setAppKey(keyId[1]);
		}
		if (sdkInitInfo.isLandScape()) {
			appInfo.setOrientation(ScreenOrientation.horizontal);
		} else {
			appInfo.setOrientation(ScreenOrientation.vertical);
		}
		// Success is reported with code 0 right after Init returns.
		MiCommplatform.Init(activity, appInfo);

		sdkCallBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData sdkExtendData) {
		new Thread(new XiaomiExtendDataTask(this, activity, sdkExtendData)).start();
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		CommonSdkLogger.log("登陆");
		PhoneInfoUtil.isFirst = true;
		// Stamped each time a login starts; relogin goes through here too, so it also resets the
		// online-time base.
		loginTime = System.currentTimeMillis();
		//小米登录
		MiCommplatform.getInstance().miLogin(activity, loginListener);
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		login(activity, sdkLoginInfo);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo sdkChargeInfo) {
		this.activity = activity;
		MiBuyInfoOnline miBuyInfo = new MiBuyInfoOnline();
		miBuyInfo.setCpOrderId(sdkChargeInfo.getOrderId());
		// Callback info is set only when non-empty.
		if (!TextUtils.isEmpty(sdkChargeInfo.getCallBackInfo())) {
			miBuyInfo.setCpUserInfo(sdkChargeInfo.getCallBackInfo());
		}
		// Integer division by 100: an amount of 650 sets 6 MiBi, and any amount under 100 sets 0.
		miBuyInfo.setMiBi(sdkChargeInfo.getAmount() / 100);
		MiCommplatform.getInstance().miUniPayOnline(this.activity, miBuyInfo, buildChargeBundle(sdkChargeInfo), payListener);
	}

	/**
	 * Copies the balance, VIP level, role level, guild, role and server details of the charge into
	 * the bundle passed with the Xiaomi pay call.
	 */
	protected Bundle buildChargeBundle(CommonSdkChargeInfo info) {		
		Bundle bundle = new Bundle();
		bundle.putString("balance", info.getLastMoney());
		bundle.putString("vip", info.getVipLevel());
		bundle.putString("lv", info.getRoleLevel());
		bundle.putString("partyName", info.getSociaty());
		bundle.putString("roleName", info.getRoleName());
		bundle.putString("roleId", info.getRoleId());
		bundle.putString("serverName", info.getServerName());
		return bundle;
	}

	@Override
	public boolean logout(Activity activity) {
		// The logout result arrives through XiaomiLogoutListener; true only means the request was
		// made.
		MiCommplatform.getInstance().miLogout(new XiaomiLogoutListener(this));
		return true;
	}

	void notifyLoginFailed() {
		//回调登录流程失败
		CommonBackLoginInfo cbi = new CommonBackLoginInfo();
		cbi.timestamp = System.currentTimeMillis() + "";
		// Reported to the callback with status -1 and a timestamp.
		cbi.statusCode = -1;
		callBack.loginOnFinish(cbi.toString(), cbi.statusCode);
	}

	protected void reportUid(String uid) {
		// Started on a new thread so the ChannelManager call runs off the caller's thread.
		new Thread(new XiaomiUidReportTask(this, uid)).start();
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo cbi = new CommonBackChargeInfo();

		cbi.desc = "充值流程完成";
		// 0 marks the charge flow as completed; notifyChargeFailed uses -2.
		cbi.statusCode = 0;

		callBack.chargeOnFinish(cbi.toString(), cbi.statusCode);
	}

	protected void notifyChargeFailed() {
		CommonBackChargeInfo cbi = new CommonBackChargeInfo();
		cbi.statusCode = -2;
		cbi.desc = "充值流程未完成";
		callBack.chargeOnFinish(cbi.toString(), cbi.statusCode);
	}
}
