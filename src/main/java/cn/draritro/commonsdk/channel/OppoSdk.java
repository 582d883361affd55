/*
 * Adapts the game center SDK to the common ChannelSdk interface. init has to run first, because it
 * stores the callback that every notify method uses and it configures and starts the game center.
 * Login, relogin, pay and the float view then hand off to GameCenterSDK with small callback
 * objects, and these report back through the notify methods. The logged-in user sits in a static
 * field shared by all instances.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.nearme.gamecenter.open.api.FixedPayInfo;
import com.nearme.gamecenter.open.api.GameCenterSDK;
import com.nearme.gamecenter.open.api.GameCenterSettings;
import com.nearme.oauth.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoSdk implements ChannelSdk {
	
	/**
	 * Overwritten by init, login, relogin, pay and several query methods, and the relogin
	 * user-info callback reads it when it reports success.
	 */
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Set by the relogin user-info callback, and createOrder will not create an order while this
	 * or its id is empty.
	 */
	static UserInfo userInfo;
	static long loginStartTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// Element 1 and then element 0 of this array are passed to OppoSettings, and a null array
		// ends init with code -1 without starting the game center.
		String[] keyidmi = PhoneInfoUtil.getKeyIdMi(activity);
		if(keyidmi==null){
			callBack.initOnFinish("初始化失败", -1);
		}else{
			OppoSettings setting = new OppoSettings(this, keyidmi[1], keyidmi[0]);
			if(initInfo.isLandScape()){
				GameCenterSettings.isOritationPort = false;
			}else{
				GameCenterSettings.isOritationPort = true;
			}
			// Debug mode and the inner switcher are forced off here, so an earlier setDebugMode
			// call is overridden.
			GameCenterSettings.isDebugModel=false;
			GameCenterSettings.proInnerSwitcher=false;
			GameCenterSDK.init(setting,activity);//sdk初始化
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst=true;
		loginStartTime = System.currentTimeMillis();
		GameCenterSDK.setmCurrentContext(activity);
		GameCenterSDK.getInstance().doLogin(new OppoLoginCallback(this, activity), activity);
	}

	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		GameCenterSDK.getInstance().doReLogin(new OppoReloginCallback(this, activity), activity);
	}

	@Override
	public void setDebugMode(boolean debugMode) {
		if(debugMode){
			GameCenterSettings.isDebugModel=true;
		}else{
			GameCenterSettings.isDebugModel=false;
		}
	}

	@Override
	public void showFloatView(Activity activity, boolean on) {
		if(on){
			GameCenterSDK.getInstance().doShowSprite(new OppoSpriteCallback(this), activity);
		}else{
			GameCenterSDK.getInstance().doDismissSprite(activity);
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
			Activity activity) {
		String orderId=null;
		// Without a logged-in user this returns the literal string null and never contacts the
		// server.
		if(userInfo==null||TextUtils.isEmpty(userInfo.id)){
			orderId="null";
		}else{
			chargeInfo.setUid(userInfo.id);
			// The reply is parsed as JSON and its order_id field is returned, so
			// {"order_id":"123"} gives 123, while an empty reply or a parse failure returns a Java
			// null.
			String result = ChannelManager.getInstance(activity).createOrder(chargeInfo, "oppo");
			try {
				if(!TextUtils.isEmpty(result)){
					JSONObject obj = new JSONObject(result);
					orderId = obj.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		doPay(activity, chargeInfo);
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new ReportOppoStatusTask(this, status)).start();
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new SubmitExtendDataTask(this, activity, extendData)).start();
	}

	@Override
	public boolean logout(Activity context) {
		// Logout, real-name, account center and exit view are all unsupported and return false.
		return false;
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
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
	public void release(Activity context) {
	}
	
	/**
	 * 登录失败
	 */
	void notifyLoginFailed(){
		// Only a timestamp and status -1 are filled in, and the object's string form goes to the
		// caller's login callback.
		CommonBackLoginInfo backLoginInfo = new CommonBackLoginInfo();
		backLoginInfo.timestamp=""+System.currentTimeMillis();
		backLoginInfo.statusCode=-1;
		callBack.loginOnFinish(backLoginInfo.toString(), backLoginInfo.statusCode);
	}
	
	/**
	 * 保存用户信息
	 * @param uid
	 */
	protected void saveUid(String uid) {
		new Thread(new SaveOppoUidTask(this, uid)).start();
	}
	
	protected void notifyChargeIncomplete() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = -2;
		backChargeInfo.desc = "充值流程未完成";
		callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}
	
	protected void notifyChargeSuccess() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = 0;
		backChargeInfo.desc = "充值流程完成";
		callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
	}
	
	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo){
		GameCenterSDK.setmCurrentContext(activity);
		// The goods count is the amount divided by 100 and then multiplied by the rate, so an
		// amount of 600 with a rate of 10 gives 60, and the description is that count followed by
		// the product name.
		String desc = chargeInfo.getAmount()/100 * chargeInfo.getRate() + chargeInfo.getProductName();
		FixedPayInfo fixedPaymentInfo = new FixedPayInfo(chargeInfo.getOrderId(), chargeInfo.getCallBackInfo(), chargeInfo.getAmount());// 传入准备好的订单等支付信息
		fixedPaymentInfo.setProductDesc(desc);
		fixedPaymentInfo.setProductName(chargeInfo.getProductName());
		fixedPaymentInfo.setCallbackUrl("http://pay.example/platform_api/?channel=oppo&ac=notify");
		fixedPaymentInfo.setGoodsCount(chargeInfo.getAmount()/100 * chargeInfo.getRate());
		// The result arrives in OppoPayCallback, which reports status 0 or -2.
		GameCenterSDK.getInstance().doFixedKebiPayment(new OppoPayCallback(this), fixedPaymentInfo, activity);
	}
	
	public void sendExtendInfo(Activity context, CommonSdkExtendData extendData){
		// Builds a query-style string such as gameId=1&service=S1&role=Hero&grade=10 from the app
		// id and the role data.
		String extendInfo = "gameId="+PhoneInfoUtil.getAppId(context)+"&service="+extendData.getServceName()+"&role="+extendData.getRoleName()+"&grade="+extendData.getRoleLevel();
		GameCenterSDK.getInstance().doSubmitExtendInfo(new OppoExtendCallback(this), extendInfo,context);
	}

}
