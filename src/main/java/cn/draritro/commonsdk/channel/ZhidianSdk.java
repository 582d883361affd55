/*
 * Implements ChannelSdk on top of ZhiDianManager. init registers the init and login listeners
 * created with this object, login opens the SDK login view, and pay hands a converted amount and
 * the order id to the SDK. Session checks, uid reports, extend data and status reports each run on
 * a new thread through runnables that receive this object. The uid field gates createOrder and is
 * never assigned in this class.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhidian.gamesdk.listener.ILoginListener;
import com.zhidian.gamesdk.listener.InitListener;
import com.zhidian.gamesdk.manager.Menu;
import com.zhidian.gamesdk.manager.ZhiDianManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知点的接口实现
 * 
 * 
 *         定义：调用第三方sdk需要编写的接口类
 */
public class ZhidianSdk implements ChannelSdk {

	Activity activity;
	CommonSdkCallBack callback;
	String  uid = null;
	
	Menu[] menus = new Menu[]{Menu.CENTER,Menu.FORUM,Menu.CUSTOMSERVER,Menu.PAYHISTORY,Menu.STRATEGY,Menu.PURSE};
	
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
			Activity activity) {
		String order_id = null;
		// Returns the literal "null" string before any uid is set; orders go to the server under
		// the channel name "y6".
		if(TextUtils.isEmpty(uid)) {
			order_id = "null";
			return order_id;
		}
		
		chargeInfo.setUid(uid);
		String orderStr = ChannelManager.getInstance(activity).createOrder(chargeInfo, "y6");
		try {
			if(!TextUtils.isEmpty(orderStr)) {
			JSONObject obj = new JSONObject(orderStr);
			order_id = obj.getString("order_id");
			}
		} catch (JSONException e) {
			// A missing order_id or a malformed response leaves order_id null.
			e.printStackTrace();
		}
		return order_id;
	}

	@Override
	public void reportStatus(int status) {
		new Thread(new StatusSubmitTask(this, status)).start();
	}


	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;

	  // The int cast drops any fraction of the divided amount, so the SDK receives only whole
	  // units.
	  ZhiDianManager.customPay(activity, (int)CommonUtil.divide(chargeInfo.getAmount(),100.0), chargeInfo.getOrderId());
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
		new Thread(new ZhidianExtendDataTask(this,commonSdkExtendData,activity)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		// A null info is rejected with -1 before the SDK is touched, because its orientation flag
		// is needed below.
		if(info == null) {
            callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
		ZhiDianManager.init(activity, info.isLandScape()?ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, initListener, loginListener);

	}

	/**
	 * These are field initializers, so both listeners exist before init passes them to
	 * ZhiDianManager even though they are declared after it; every login call reuses the same
	 * login listener object.
	 */
	private ILoginListener loginListener = new ZhidianLoginListener(this);
	private InitListener initListener = new SdkInitListener(this);

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// Start time for elapsed-time reports; relogin also resets it because it calls login.
		loginStartTime = System.currentTimeMillis();
		ZhiDianManager.showLogin(activity,loginListener);

	}

	@Override
	public void showFloatView(Activity activity, boolean visible) {
		this.activity = activity;

	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	@Override
	public boolean supportsRealName(Activity activity) {
		this.activity = activity;
		return false;
	}

	static long loginStartTime;
	Handler handler = new ResultHandler(this);


	protected void saveUid(String uid) {
		// Only starts a report thread; it does not store uid in the uid field.
		new Thread(new ZhidianUidReportTask(this, uid)).start();
	}

	void notifyLoginResult(int statusCode) {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.statusCode = statusCode;
		loginInfo.timestamp = System.currentTimeMillis()+"";
		if(callback != null) {
			callback.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
		}
	}


	void verifySession(final String sign, final  String name) {
		new Thread(new KeyRequestTask(this,sign,name)).start();
	}
	@Override
	public void relogin(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		login(activity, info);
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
	this.activity = activity;
	// exit receives a LogoutLogListener built on this object, while logout below uses
	// LogoutCallbackListener instead.
	ZhiDianManager.exit(activity,new LogoutLogListener(this));
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		ZhiDianManager.logout(activity,new LogoutCallbackListener(this));
		// Returns true as soon as the logout request is handed to the SDK, before any listener
		// callback.
		return true;
	}

}
