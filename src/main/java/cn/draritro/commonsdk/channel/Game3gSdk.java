/*
 * Adapts the common ChannelSdk calls to the Game2324Manager SDK for the 3g channel. init must run
 * first, since it stores the callBack that onLoginFailed, onChargeUnfinished and logout invoke.
 * The login time and channel uid are static fields read by the worker tasks, which also read the
 * activity field that many calls overwrite. Status and extra-data reports each start a new thread,
 * while createOrder calls the server on the caller's thread.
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
import cn.draritro.commonsdk.entry.CommonsdkState;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jiubang.game2324.Game2324Manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
   3g 渠道代码类。
 *
 */
public class Game3gSdk implements ChannelSdk {
	
	/**
	 * Set by login and relogin. Game3gExtendDataTask subtracts it from the current time to report
	 * session seconds.
	 */
	static long lastLoginTime = 0;//上次登录的时间
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Read by the status and extra-data tasks and by createOrder. While it is empty,
	 * submitExtendData sends nothing and createOrder returns the string "null".
	 */
	static String uid;
	
	//处理登录失败的逻辑
	void onLoginFailed() {
		CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
		commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
		commonBackLoginInfo.statusCode =CommonsdkState.LOGIN_FIAL;
		// Uses the callBack that init stored. The timestamp is the current epoch milliseconds as
		// text.
		callBack.loginOnFinish(commonBackLoginInfo.toString(), commonBackLoginInfo.statusCode);
	}

	//上报渠道用户的userid
	protected void reportUserId(final String uid) {
		new Thread(new Game3gReportLoginTask(this, uid)).start();
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo payInfo) {
		this.activity = activity;
		recharge(activity, payInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new Game3gExtendDataTask(this, activity, extendData)).start();
		}
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new Game3gStatusTask(this, status)).start();
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// This is the literal string "null", unlike the null returned below when the reply is
		// empty or cannot be parsed.
		if (TextUtils.isEmpty(uid)) {
			return "null";
		}
		chargeInfo.setUid(uid);
		String jsonStr = ChannelManager.getInstance(activity)
				.createOrder(chargeInfo,"3g");
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// A reply without order_id makes getString throw JSONException, so the method
				// falls through to return null.
				String order_id = jsonObject.getString("order_id");
				return order_id;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	protected void recharge(Activity activity ,CommonSdkChargeInfo chargeInfo){
		// Amounts of 100 or more take the large path. For example, 99 goes small and 100 goes
		// large.
		if(chargeInfo.getAmount()/100 >= 1){
			rechargeLarge(activity, chargeInfo);
		}else{
			rechargeSmall(activity,chargeInfo);
		}
	}
	/**
	 * 
	 *[功能说明]
	 *小额计费
	 *
	 */
	private void rechargeSmall(Activity activity,CommonSdkChargeInfo chargeInfo){
		// The amount is passed unchanged, with Game3gRechargeCallback rather than the log-only
		// callback used for large amounts.
		Game2324Manager.getInstance().Recharge(activity,
				chargeInfo.getAmount(),
				new Game3gRechargeCallback(this), chargeInfo.getOrderId());
	}
	/**
	 * 
	 *[功能说明]
	 *大额计费
	 *
	 */
	private void rechargeLarge(Activity activity,CommonSdkChargeInfo chargeInfo){
		// Passes the amount divided by 100, so 500 becomes 5.
		Game2324Manager.getInstance().Recharge(
				activity, 
				chargeInfo.getAmount()/100,
				new Game3gRechargeLogCallback(this), 
				chargeInfo.getOrderId());
	}

	@Override	
	public void showFloatView(Activity activity, boolean isShow) {
		if (isShow) {
			Game2324Manager.getInstance().showFloatbar();
		} else{
			Game2324Manager.getInstance().hideFloatbar();
		}
	}
	//支付回调通知给厂商。
	protected void onChargeUnfinished() {
		CommonBackChargeInfo commonBackChargeInfo = new CommonBackChargeInfo();
		// Always reports the error status with the fail description.
		commonBackChargeInfo.statusCode =CommonBackChargeInfo.status_error ;
		commonBackChargeInfo.desc =CommonBackChargeInfo.fail;
		callBack.chargeOnFinish( commonBackChargeInfo.toString(),commonBackChargeInfo.statusCode);
		
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			CommonSdkLogger.debug = true;
		} else {
			CommonSdkLogger.debug = false;
		}
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		int mCpid = PhoneInfoUtil.getCPID(activity);
		// A cpid of 0 ends init with INIT_FAIL, and Game2324Manager.Init is never called.
		if (mCpid == 0) {
			this.callBack.initOnFinish("初始化失败,cpid为空", CommonsdkState.INIT_FAIL);
			return;
		}
		Game2324Manager.getInstance().Init(activity,
		PhoneInfoUtil.getAppId(activity), mCpid,
		PhoneInfoUtil.getGameVersion(this.activity),
				new Game3gInitCallback(this, callBack));
	}

	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void relogin(Activity activity,CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		lastLoginTime = System.currentTimeMillis();
		// login sets lastLoginTime again, so the value stored above is replaced almost at once.
		Game2324Manager.getInstance().ClearUserInfo();
		login(activity, loginInfo);
	}

	@Override
	public boolean logout(Activity activity) {
		Game2324Manager.getInstance().ClearUserInfo();
		// Reports success and returns true unconditionally after clearing user info.
		callBack.logoutOnFinish("注销成功", CommonsdkState.RELOGIN_SUCECSS);
		return true;
	}

	@Override
	public boolean openExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void login(Activity activity,CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		lastLoginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		Game2324Manager.getInstance().Login(activity,
				new Game3gLoginCallback(this, activity));
	}

	@Override
	public void release(Activity activity) {
		Game2324Manager.getInstance().destroy();
		
	}
	private final String  channelName = "3g";

}
