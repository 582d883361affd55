/*
 * Connects the common SDK interface to MSDK login and unipay game-coin charging, keeping
 * per-session state in the static userInfo and platformId. init() must run first: it creates
 * userInfo and hands WgPlatformObserverImpl and the unipay callback stub to the activity. login()
 * shows a dialog whose buttons start the platform login, and the observer fills userInfo and
 * platformId on success. pay() reads those values to start a charge whose result arrives in
 * UnipayCallbackStub, which answers through chargeHandler and retryHandler. Backend reporting runs
 * on short-lived threads, so the calling methods return without waiting.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.draritro.commonsdk.QQBaseActivity;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.LoginDialog;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class QQSdkAdapter implements ChannelSdk {

	/**
	 * Shared by all instances and the helper classes; replaced with an empty object on each
	 * init(), so earlier login data is dropped.
	 */
	static QQuserInfo userInfo;

	/**
	 * Set by login(); ExtendDataReporter subtracts it from the current time to report elapsed
	 * seconds.
	 */
	static long loginStartTime = 0;

	QQBaseActivity activity;

	AtomicBoolean initialized = new AtomicBoolean(true);

	/**
	 * Last resultCode from the unipay callback; starts at -100, and RetryBindHandler rebinds the
	 * service only when it is -2.
	 */
	int unipayResult = -100;

	CommonSdkCallBack callBack;
	
	/**
	 * Divisor that UnipayCallbackStub uses to turn saveNum into the reported amount; it must be
	 * non-zero when a charge result arrives, or the division throws.
	 */
	int rate;
	
	String orderId;
	
	/**
	 * Recorded by the observer on a successful login; it picks the key names in
	 * startChargeWithIcon and the login_type in the charge result, and stays at the none value
	 * until then.
	 */
	static int platformId = EPlatform.ePlatform_None.val();

	@Override
	public void init(Activity context, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {

		activity = (QQBaseActivity) context;
		this.callBack = callBack;
		activity.mBack = this.callBack;
		PhoneInfoUtil.isFirst = true;
		// userInfo must exist before any login notification, because the observer writes into its
		// fields instead of creating it.
		userInfo = new QQuserInfo();
		activity.initSDK(context,initInfo, callBack, new WgPlatformObserverImpl(this), upStub);
	}

	@Override
	public void login(final Activity context, CommonSdkLoginInfo loginInfo) {
		activity = (QQBaseActivity) context;
		loginStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		
		// The dialog's buttons start the actual platform login; this method returns once the
		// dialog is shown, and the result reaches the callback later.
		LoginDialog dialog = new LoginDialog(context);
		dialog.setOnCancelListener(new LoginCancelListener(this));
		
		dialog.setQqClickListener(new QqLoginClickListener(this, dialog));
		
		dialog.setWxClickListener(new WxLoginClickListener(this, dialog));
		
		dialog.show();
	}

	@Override
	public boolean openExitView(Activity context) {
		activity = (QQBaseActivity) context;
		return false;
	}

	@Override
	public boolean openAccountCenter(Activity context) {
		activity = (QQBaseActivity) context;
		return false;
	}

	@Override
	public void relogin(Activity act, CommonSdkLoginInfo para) {
		activity = (QQBaseActivity) act;
		login(act, para);
	}

	@Override
	public boolean logout(Activity context) {
		activity = (QQBaseActivity) context;
		// Success is reported right after WGLogout returns, with status 0 and no check of its
		// outcome.
		WGPlatform.WGLogout();
		callBack.logoutOnFinish("登出成功",0);
		return true;
	}

	@Override
	public void release(Activity context) {

	}

	@Override
	public void setDebugMode(boolean isDebug) {
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = (QQBaseActivity) activity;

		return false;
	}

	@Override
	public void pay(Activity context, CommonSdkChargeInfo chargeInfo) {
		this.activity = (QQBaseActivity) context;
		// Kept on the instance so the asynchronous unipay callback can build its result; a second
		// pay() before that callback replaces them.
		this.rate = chargeInfo.getRate();
		this.orderId = chargeInfo.getOrderId();
		try {
				// A RemoteException is only printed, and no charge callback is sent for it.
				startChargeWithIcon(context,chargeInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity mActivity) {
		// Three outcomes: the parsed order_id, Java null when the backend reply is empty or lacks
		// a parsable order_id, and the literal string "null" when no user is logged in.
		String order_id = null;
		if (userInfo != null
				&& !TextUtils.isEmpty(userInfo.openid)) {

			chargeInfo.setUid(userInfo.openid);
			String jsonuer = ChannelManager.getInstance(mActivity).createOrder(
					chargeInfo, "yaowanqq");
			CommonSdkLogger.log("jsonuser===" + jsonuer);

			JSONObject jsonObject;
			try {
				if (TextUtils.isEmpty(jsonuer)) {
					CommonSdkLogger.log("kong");
				} else {
					jsonObject = new JSONObject(jsonuer);
					order_id = jsonObject.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonSdkLogger.log("订单号为空");
			order_id = "null";
		}
		return order_id;
	}

	/**
	 * The observer passes 2, -1 or -2 here for failing login flags; a successful login goes
	 * through LoginHelper instead.
	 */
	void onLoginFinish(int code){
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.timestamp = System.currentTimeMillis() + "";
		loginInfo.statusCode = code;
		callBack.loginOnFinish(loginInfo.toString(),
				loginInfo.statusCode);
	}
	
	protected void persistToken(String token) {
		new Thread(new LoginInfoSaver(this, token)).start();
	}


	@Override
	public void submitExtendData(Activity context,
			CommonSdkExtendData extendData) {
		// Without a logged-in openid the data is dropped; reportStatus has no such check.
		if (userInfo != null
				&& !TextUtils.isEmpty(userInfo.openid)) {
			new Thread(new ExtendDataReporter(this, context, extendData))
					.start();
		}
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new DataReporterTask(this, status)).start();
	}

	 // 保存游戏币
    private void saveGameCoins( CommonSdkChargeInfo chargeInfo,String appid,String key,byte[] pixels) {
        try {
            // Amounts below 100 use the call without a count; otherwise the count is amount/10,
            // e.g. an amount of 500 asks for 50.
            if (chargeInfo.getAmount()/100 < 1) {
                activity.unipayAPI.SaveGameCoinsWithoutNum(
                        userInfo.openid, userInfo.payToken, appid, key, PhoneInfoUtil.getSerVerId(activity),
                        userInfo.pf, userInfo.pkey, "common",pixels);
            } else {
                activity.unipayAPI.SaveGameCoinsWithNum(
                        userInfo.openid, userInfo.payToken, appid, key, PhoneInfoUtil.getSerVerId(activity),
                        userInfo.pf, userInfo.pkey, "common", (chargeInfo.getAmount()/10)+"",false,pixels);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
	
	protected void onChargeSuccess() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = 0;
		backChargeInfo.desc = "充值流程完成";
		callBack.chargeOnFinish(backChargeInfo.toString(),
				backChargeInfo.statusCode);
	}
	Handler chargeHandler = new ChargeResultHandler(this);
	/**
	 * Reports status -2 with a fixed description; UnipayNeedLogin is the caller.
	 */
	protected void onChargeUnfinished() {
		CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
		backChargeInfo.statusCode = -2;
		backChargeInfo.desc = "充值流程未完成";
		callBack.chargeOnFinish(backChargeInfo.toString(),
				backChargeInfo.statusCode);
	}
	 // 按登录平台带上支付图标发起游戏币充值
    protected void startChargeWithIcon(Activity activity,CommonSdkChargeInfo chargeInfo) throws RemoteException {
        // The icon is found by the drawable name pay_icon in the calling app's resources and
        // passed on as PNG bytes.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier("pay_icon", "drawable", activity.getPackageName()));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // Only the QQ and WX platform ids start a charge; with any other platformId, e.g. before
        // login, nothing is sent and no charge callback follows.
        if (platformId== WeGame.QQPLATID) {
           saveGameCoins(chargeInfo,"openid","kp_actoken",bytes);
        } else if (platformId==WeGame.WXPLATID){
        	 saveGameCoins(chargeInfo,"hy_gameid","wc_actoken",bytes);
        }
    }
	
	/**
	 * Passed to initSDK so the unipay service can report results back to this adapter.
	 */
	IUnipayServiceCallBack.Stub upStub = new UnipayCallbackStub(this);
	
	@Override
	public void showFloatView(Activity context, boolean show) {
		activity = ((QQBaseActivity) context);
		// Binding and unbinding are skipped while the activity has no unipayAPI.
		if (show) {
			if (activity.unipayAPI != null) {
				activity.unipayAPI.bindUnipayService();
			}
		} else {
			if (activity.unipayAPI != null) {
				activity.unipayAPI.unbindUnipayService();
			}
		}
	}
	/**
	 * Poked by every unipay callback; rebinds the service only when the stored result is -2.
	 */
	Handler retryHandler = new RetryBindHandler(this);
}
