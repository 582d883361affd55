/*
 * Adapts the Niux mobile game SDK to the common ChannelSdk interface. init must run first, because
 * it stores the callback that login-failure and logout results go through. login records the start
 * time that extend-data uploads measure play time from. Orders are created through ChannelManager
 * with the static uid. Status, extend-data and login reports each run on a new thread through the
 * task classes, which read the static uid or the last stored activity.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import com.xunlei.niux.mobilegame.sdk.platform.NiuxMobileGame;

import org.json.JSONException;
import org.json.JSONObject;

public class XunleiSdk implements ChannelSdk {

	/**
	 * Millisecond timestamp of the last login or relogin, and 0 until then. It is static so the
	 * extend-data task can read it.
	 */
	static long loginStartTime = 0;
	/**
	 * Channel user id shared with the report tasks. createOrder refuses to create an order while
	 * it is empty.
	 */
	static String uid;

	CommonSdkCallBack callback;

	Activity activity;
	
	private void payWithNiux(Activity activity,CommonSdkChargeInfo chargeinfo) {
		
		// The amount is divided by 100 with integer division, so 1,999 becomes 19 and the
		// remainder is dropped.
		NiuxMobileGame.getInstance().chargeCenter(activity, chargeinfo.getRoleId(),
				chargeinfo.getServerId(), chargeinfo.getAmount()/100, chargeinfo.getCallBackInfo());
	}

	void notifyLoginFailed() {
		CommonBackLoginInfo backInfo = new CommonBackLoginInfo();
		backInfo.timestamp = System.currentTimeMillis() + "";
		backInfo.statusCode = -1;

		callback.loginOnFinish(backInfo.toString(),
				backInfo.statusCode);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info,
			Activity activity) {
		// Returns the literal string "null" when no uid is known. Returns null when the server
		// reply is empty or has no readable order_id. Otherwise returns the order_id from the JSON
		// reply.
		String orderSdk = null;
		if (TextUtils.isEmpty(uid)) {
			orderSdk = "null";
			return orderSdk;
		}

		info.setUid(uid);
		String orderJsonInfo = ChannelManager.getInstance(activity).createOrder(info, "xunlei");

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

	@Override
	public void reportStatus(int eventId) {
		// Each call starts a new thread; nothing waits for it or limits how many run at once.
		new Thread(new XunleiEventTask(this, eventId)).start();
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		doPay(activity, info);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		new Thread(new XunleiExtendDataTask(this, activity, data)).start();

	}

	@Override
	public void init(Activity activity,
			CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;

		// The key array must hold at least three entries; indices 0, 2 and 1 are passed in that
		// order.
		String[] xunleiKeys = PhoneInfoUtil.getIDkeyXunlei(activity);

		NiuxMobileGame.getInstance().initMobileGame(xunleiKeys[0], xunleiKeys[2],
				initInfo.getRate(), initInfo.getProductName(),
				"xunlei", xunleiKeys[1],
				new XunleiListener(this, callBack), activity);
	}

	@Override
	public void login(Activity activity,
			CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		NiuxMobileGame.getInstance().login(activity);
	}

	@Override
	public void showFloatView(Activity activity, boolean showFloat) {
		if (showFloat) {
			NiuxMobileGame.getInstance().createFloatView(activity);

		} else {
			NiuxMobileGame.getInstance().destoryFloatView(activity);
		}

	}

	protected void reportLogin(String uid) {
		new Thread(new XunleiUidReportTask(this, uid)).start();

	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	protected void doPay(Activity activity, CommonSdkChargeInfo info) {
		// Integer division by 100 decides the path: an amount of 99 gives 0 and shows a toast
		// instead of paying, while 250 pays 2.
		int yuan = info.getAmount()/100;
		
		if(yuan == 0){
			ToastUtil.showToast(activity, "金额不能为0");
		}else{
			payWithNiux(activity, info);
		}
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		// login runs right after logout and sets loginStartTime and the isFirst flag again.
		NiuxMobileGame.getInstance().logout(activity);
		login(activity, loginInfo);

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
	public void release(Activity activity) {
	}

	@Override
	public boolean logout(Activity activity) {
		NiuxMobileGame.getInstance().logout(activity);
		// Success with code 0 is reported as soon as the logout call returns, without waiting for
		// any SDK result.
		callback.logoutOnFinish("注销成功", 0);
		return true;
	}
}
