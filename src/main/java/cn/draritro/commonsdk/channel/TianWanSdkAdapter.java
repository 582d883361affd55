/*
 * Bridges the game's channel interface to the TMGameSDK and the ChannelManager backend. init must
 * run first, because it stores the callback and reads cpId and appId. login then initializes the
 * SDK, whose callback starts the SDK login; a successful login is checked with the backend by a
 * worker task that sets the static uid. Until uid is set, createOrder returns the text "null" and
 * submitExtendData sends nothing. Payments go through the SDK and return through ChargeCallback to
 * the game's callback.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tmgame.TMGameSDK;
import com.tmgame.bean.GameParamInfo;
import com.tmgame.bean.PayerInfo;
import com.tmgame.utils.TMOrientation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天玩ChannelSDK实现
 *
 */
public class TianWanSdkAdapter implements ChannelSdk {

	/**
	 * Filled from the SDK's client info by LoginCallback, and it becomes the uid once the backend
	 * accepts it.
	 */
	String loginName;    //玩家名称
	String loginKey;    //用户签名 KEY
	/**
	 * The latest activity handed in by an entry point; the SDK callbacks and worker tasks use it
	 * as their context.
	 */
	Activity activity;
    /**
     * Set in init and called by the login-failure and charge helpers, so init must come before
     * login and pay.
     */
    CommonSdkCallBack callback;
	private final String channel="tianwan";
    String cpId;    //天玩cpId
    String  appId;   //天玩appId
	/**
	 * Static so that worker tasks can read it; it is reset at each login and relogin and used to
	 * compute seconds since login.
	 */
	static long loginTime=0;
	/**
	 * Static and shared with the tasks; it is null until backend verification succeeds, then it
	 * holds the player name.
	 */
	static String uid;
   /**
    * Read in login to choose the SDK orientation.
    */
   private boolean landscape;  //记录是否横屏

	public TianWanSdkAdapter() {

	}

	/**
	 * 登陆SDK
	 *（1）loginCallback： 登陆回调
	 
	 */
	final void loginSdk(Activity activity) {
		// Called from InitCallback once the SDK init returns 100.
		LoginCallback loginCallback=new LoginCallback(this);
		TMGameSDK.defaultSDK().login(activity, loginCallback);
	}

	/**
	 * 创建订单
	 *
	 * @param
	 * @return 订单号
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,Activity activity) {
		// Without a verified uid, no order is created, and the literal text "null" is returned
		// rather than a null reference.
		if(TextUtils.isEmpty(uid)){
			return "null";
		}else {
			chargeInfo.setUid(uid);
		}
		// The backend reply is JSON, and order_id is read from it; for example, a reply with
		// order_id A1 returns A1. An empty reply or a parse error leaves orderId as null.
		String order = ChannelManager.getInstance(activity).createOrder(chargeInfo, channel);
		String orderId=null;
			try {
				if(!TextUtils.isEmpty(order)) {
					JSONObject jsonObject = new JSONObject(order);
					orderId = jsonObject.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return orderId;
	}

	/**
	 * 验证登录
	 */
	public void verifyLogin(){
		// Verification makes a backend call, so it runs on a new thread, and its result comes back
		// through onLoginFailed or LoginHelper.
		new Thread(new TianWanLoginVerifyTask(this)).start();
		}


	/**
	 * 上报角色服务器信息
	 *
	 * @param
	 */
	@Override
	public void reportStatus(final int serverId) {
		new Thread(new ServerIdTask(this, serverId)).start();
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo sdkChargeInfo) {
		this.activity=activity;
		// The activity is stored first, because startPay reads this.activity to get the game name.
		startPay(activity, sdkChargeInfo);
	}
	@Override
	public void showFloatView(Activity activity, boolean show) {

	}

	/**
	 * 上报角色数据，如创建角色，升级等
	 *
	 * @param
	 * @param commonSdkExtendData
	 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
		// Before verification sets uid, role data is dropped without any callback.
		if(!TextUtils.isEmpty(uid)){
			new Thread(new TianWanExtendDataTask(this, activity, commonSdkExtendData)).start();
		}
	}

	/**
	 * 初始化SDK
	 *
	 * @param activity
	 * @param commonSdkCallBack
	 */
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack commonSdkCallBack) {
		this.activity=activity;
		callback=commonSdkCallBack;
		landscape = initInfo.isLandScape();
		// Here the orientation is set to landscape whatever initInfo says; login later applies the
		// stored landscape flag.
		TMGameSDK.defaultSDK().setOrientation(TMOrientation.LANDSCAPE);// 横屏

		appId=""+ PhoneInfoUtil.getAppId(activity);//初始化参数
		CommonSdkLogger.log("初始化参数" + appId);
		int cpid= PhoneInfoUtil.getCPID(activity);
		// A cpId of zero is treated as missing, and init reports -1; otherwise it reports 0.
		if (cpid==0){
			commonSdkCallBack.initOnFinish("初始化失败,cpid为空", -1);
		}else {
			cpId="" + cpid;
			CommonSdkLogger.log("初始化参数cpid-" +cpId+"---appid--"+appId);
			commonSdkCallBack.initOnFinish("初始化成功", 0);
		}

	}

	/**
	 * 启动SDK登录流程
	 *
	 * @param commonSdkLoginInfo
	 */
	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity=activity;
		// Start time for the elapsed seconds sent with role data.
		loginTime= System.currentTimeMillis();
		PhoneInfoUtil.isFirst=true;

		// cpId and appId come from init. The SDK init below reports to InitCallback, which starts
		// loginSdk on code 100.
		GameParamInfo game = new GameParamInfo();
		game.setCpId(cpId);
		game.setAppId(appId);

		// 横屏
		if(landscape){
			TMGameSDK.defaultSDK().setOrientation(TMOrientation.LANDSCAPE);// 横屏
		}else {
			TMGameSDK.defaultSDK().setOrientation(TMOrientation.PORTRAIT);// 竖屏
		}

			// 进入初始化方法
		TMGameSDK.defaultSDK().initSDK(activity, false, game, new InitCallback(this));

	}

	/**
	 * 重新启动SDK登录流程
	 *
	 * @param commonSdkLoginInfo
	 */
	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity=activity;
		// Runs the whole flow again, so loginTime resets and the SDK is initialized again.
		login(activity,commonSdkLoginInfo);
	}

	/**
	 * 判断SDK是否支持充值
	 *
	 * @return
	 */
	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity=activity;
		return false;
	}

	/**
	 * 判断SDK是否支持登录
	 *
	 * @return
	 */
	@Override
	public boolean logout(Activity activity) {
		this.activity=activity;
		return false;
	}

	/**
	 * 判断SDK是否支持切换账号
	 *
	 * @return
	 */
	@Override
	public boolean openAccountCenter(Activity activity) {
		this.activity=activity;
		return false;
	}

	/**
	 * 退出游戏
	 *
	 */
	@Override
	public void release(Activity activity){
		TMGameSDK.defaultSDK().exitSDK(activity);
	}

	/**
	 * 判断SDK退出对话框是否已处理，如果处理，返回true，无法再显示；否则，显示
	 *
	 */
	@Override
	public boolean openExitView(Activity activity){
		return false;
	}

	/**
	 * 设置调试模式
	 * @param isDebug
	 */
	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			CommonSdkLogger.debug=true;
		}else {
			CommonSdkLogger.debug=false;
		}
	}

	protected void bindUid(String uid) {
		// Called once backend verification passes; the report runs on a new thread.
		new Thread(new BindUidTask(this, uid)).start();
	}
	/**
	 * Status -1, with the current time as the timestamp, goes to the game's login callback.
	 */
	void onLoginFailed() {
		CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
		commonBackLoginInfo.timestamp = "" + System.currentTimeMillis();
		commonBackLoginInfo.statusCode = -1;
		callback.loginOnFinish(commonBackLoginInfo.toString(), commonBackLoginInfo.statusCode);
	}

	protected void onChargeSuccess() {
		CommonBackChargeInfo commonBackChargeInfo = new CommonBackChargeInfo();
		// Status 0 is sent when the SDK reports 100, and onChargeFailed sends -2 when it reports
		// 101.
		commonBackChargeInfo.statusCode = 0;
		commonBackChargeInfo.desc = "充值流程完成";
		callback.chargeOnFinish(commonBackChargeInfo.toString(), commonBackChargeInfo.statusCode);
	}

	protected void onChargeFailed() {
		CommonBackChargeInfo commonBackChargeInfo = new CommonBackChargeInfo();
		commonBackChargeInfo.statusCode = -2;
		commonBackChargeInfo.desc = "充值流程未完成";
		callback.chargeOnFinish(commonBackChargeInfo.toString(), commonBackChargeInfo.statusCode);
	}
	protected void startPay(Activity activity,CommonSdkChargeInfo sdkChargeInfo){

		PayerInfo payerInfo=new PayerInfo();
		// serverId is a string and must hold a decimal integer, or Integer.valueOf throws
		// NumberFormatException before the SDK is called.
		payerInfo.setServerId(Integer.valueOf(sdkChargeInfo.getServerId()));
		payerInfo.setSubject(PhoneInfoUtil.getGameName(this.activity));
		payerInfo.setUnit(sdkChargeInfo.getProductName());
		payerInfo.setCpInfos(sdkChargeInfo.getOrderId());
		payerInfo.setBody("游戏简介");
		// The amount is divided by 100 to give the unit the SDK takes, so 600 is sent as 6. A
		// quotient of zero or less is sent as 0.0.
		if(sdkChargeInfo.getAmount()/100<=0){
			payerInfo.setAmount(0.0F);//设置充值金额（单位：元）
		}else{
			payerInfo.setAmount(sdkChargeInfo.getAmount()/100);//设置充值金额（单位：元）
		}
		payerInfo.setTimes(10);

		//充值回调
		TMGameSDK.defaultSDK().pay(activity,payerInfo, new ChargeCallback(this));
	}

}
