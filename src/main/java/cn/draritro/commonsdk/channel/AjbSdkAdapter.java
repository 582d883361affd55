/*
 * Bridges the common ChannelSdk interface to the channel SDK's GameInterface: init requests init
 * data, login and pay both launch AnJuBaoActivity, and status and extend-data reports run on new
 * threads through small task objects. Those helpers share state through fields here: uid
 * (refreshed in createOrder), the callback stored in init, the static gameUser and the static
 * loginTime. init should run before login or pay, because both pass the stored callBack to
 * AnJuBaoActivity through its static field.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.AnJuBaoActivity;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.ajb.ajb_game_sdk_lib.SDKInitializer;
import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.model.GameInitData;
import com.ajb.ajb_game_sdk_lib.model.GameUserData;

import org.json.JSONException;
import org.json.JSONObject;

public class AjbSdkAdapter implements ChannelSdk {
	/**
	 * Set by AjbInitCallback when init succeeds.
	 */
	GameInitData initData;
	String uid = null;
	/**
	 * Static, so user data fetched once is reused by every later pay on any instance.
	 */
	public static GameUserData gameUser;
	Activity activity;
	public static void createSdkInstance(Context context) {
		SDKInitializer.createInstance(context);
	}

	/**
	 * Returns the order_id from the server's JSON reply, null when the reply is empty or lacks
	 * that key, or the text "null" when the user id is empty.
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String result = null;
		uid = "" + GameInterface.getDyId(activity);
		if (TextUtils.isEmpty(uid))
			return "null";
		chargeInfo.setUid(uid);
		String order = ChannelManager.getInstance(activity).createOrder(chargeInfo, "ajb");
		try {
			if (!TextUtils.isEmpty(order))
				result = new JSONObject(order).getString("order_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void reportStatus(int statusCode) {
		new Thread(new AjbStatusTask(this,statusCode)).start();
	}

	@Override
	public void pay(final Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// With no cached user data, it is fetched first, and AjbUserDataCallback opens the charge
		// screen once it arrives.
		if (gameUser == null) {
			initUserDataAndPay(chargeInfo);
		} else {
			openChargeActivity(chargeInfo);
		}
	}

	CommonSdkCallBack callBack;
	void openChargeActivity(CommonSdkChargeInfo chargeInfo) {
		Intent intent = new Intent(activity, AnJuBaoActivity.class);
		// The callback is handed over through a static field set before the activity starts;
		// requestId 1 here and 0 in login tell the two requests apart.
		AnJuBaoActivity.callBack = callBack;
		intent.putExtra("requestId", 1);
		intent.putExtra("info", chargeInfo);
		activity.startActivity(intent);

	}

	private void initUserDataAndPay(final CommonSdkChargeInfo chargeInfo) {
		GameInterface.initUserData(activity, new AjbUserDataCallback(this, chargeInfo));
	}

	@Override
	public void submitExtendData(final Activity activity, CommonSdkExtendData extendData) {
		new Thread(new AjbExtendDataTask(this,extendData,activity)).start();

	}

	@Override
	public void init(final Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity=activity;
		// The callback is stored even when initInfo is null, so later login or pay still have it.
		this.callBack=callBack;
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}

		GameInterface.initData(activity, new AjbInitCallback(this, callBack));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity=activity;
		PhoneInfoUtil.isFirst = true;
		// AjbExtendDataTask subtracts this static start time to get the seconds played.
		loginTime = System.currentTimeMillis();
		Intent intent = new Intent(activity, AnJuBaoActivity.class);
		intent.putExtra("requestId", 0);
		AnJuBaoActivity.callBack = callBack;
		activity.startActivity(intent);
	}

	@Override
	public void showFloatView(Activity activity, boolean show) {
		this.activity = activity;
	}

	@Override
	public boolean logout(final Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public void release(final Activity activity) {
		this.activity=activity;
		GameInterface.exit(activity, new AjbExitCallback(this));
	}

	@Override
	public boolean openExitView(final Activity activity) {
		this.activity=activity;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity=activity;
		return false;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity=activity;
		return false;
	}
	static long loginTime = 0;

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity=activity;
		login(activity, loginInfo);
		
	}
}
