/*
 * Adapts the channel SDK behind FanyueManager to the ChannelSdk interface used by the common
 * layer. init must run first, because it obtains the manager and stores the callback that every
 * notify method reports through. login and pay open SDK views that post their results as messages
 * 4609 and 4610 to callbackHandler. That handler records the user id here and calls
 * notifyLoginResult, notifyChargeSuccess or notifyChargeFailed. Server reporting runs on
 * short-lived background threads that read userId, activity and startTime from this object.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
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

import com.fanyue.fygamesdk.FanyueManager;
import com.fanyue.fygamesdk.LoginCallbackInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FanyueAdapter implements ChannelSdk {
	/**
	 * Set only by init, yet login, pay, showFloatView and release all dereference it, so init has
	 * to come first.
	 */
	private FanyueManager fanyueManager;
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Static login start time in milliseconds; FanyueLoginReporter subtracts it from the current
	 * time to report seconds between login and role data submission.
	 */
	static long startTime = 0l;
	/**
	 * Set by FanyueCallbackHandler after a successful login; createOrder, submitExtendData and the
	 * status reporter check it to tell whether someone is logged in.
	 */
	String userId = null;
	LoginCallbackInfo loginInfo = null;

	/**
	 * Runs on the calling thread; a null loginData does nothing, and Integer.parseInt throws
	 * NumberFormatException if the server id is not a decimal integer.
	 */
	public static void reportRoleCreate(Activity ctx, CommonSdkExtendData loginData) {
		if (loginData != null) {
			FanyueManager.getInstance(ctx).gameRoleCreate(
					Integer.parseInt(loginData.getServceId()),
					loginData.getServceName(), loginData.getRoleId(),
					loginData.getRoleName());
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity ctx) {
		String order = null;
		// With no logged-in user no order is requested and the four-character string "null" comes
		// back, which is distinct from the real null returned for an empty reply or bad JSON.
		if (!TextUtils.isEmpty(userId)) {
			chargeInfo.setUid(userId);
			order = ChannelManager.getInstance(ctx).createOrder(chargeInfo, "fanyue");
            try {
                if(TextUtils.isEmpty(order))
                    return null;
                // A reply like {"order_id":"A1"} yields "A1"; a missing key or malformed JSON
                // throws JSONException and the method returns null.
                JSONObject json = new JSONObject(order);
                order = json.getString("order_id");
            } catch (JSONException e) {
                order = null;
                e.printStackTrace();
            }
            return order;
		} else {
			return "null";
		}
	}

	/**
	 * Status code -2 marks an unfinished charge; if init never stored a callback, nothing is sent.
	 */
	protected void notifyChargeFailed() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		if (callBack != null) {
			callBack.chargeOnFinish(chargeInfo.toString(),
					chargeInfo.statusCode);
		}
	}

	@Override
	public void reportStatus(int status) {
		// ChannelManager does network work, so the report runs on a new thread;
		// FanyueStatusReporter skips it while userId is empty.
		new Thread(new FanyueStatusReporter(this, status)).start();
	}

	@Override
	public void pay(Activity ctx, CommonSdkChargeInfo chargeInfo) {
		this.activity = ctx;
        // 4610 is the message code the callback handler receives the pay result with
        if (chargeInfo.getAmount() == 0) {
            // Integer.valueOf throws NumberFormatException on a non-numeric server id or role
            // level, caught below, so no pay view opens and no charge callback is sent.
            try {
                int serverId = Integer.valueOf(chargeInfo.getServerId());
                fanyueManager.showPayView(serverId, chargeInfo.getServerName(),
                        chargeInfo.getRoleId(), chargeInfo.getRoleName(),
                        Integer.valueOf(chargeInfo.getRoleLevel()), 4610,
                        callbackHandler, chargeInfo.getAmount() / 100,
                        false, chargeInfo.getCallBackInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Integer division by 100 drops the remainder: an amount of 650 gives a price of
                // 6.
                int price = chargeInfo.getAmount() / 100;
                int serverId = Integer.valueOf(chargeInfo.getServerId());
                fanyueManager.showPayView(serverId, chargeInfo.getServerName(),
                        chargeInfo.getRoleId(), chargeInfo.getRoleName(),
                        Integer.valueOf(chargeInfo.getRoleLevel()), 4610,
                        callbackHandler, price, true, chargeInfo.getCallBackInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	@Override
	public void submitExtendData(Activity ctx, CommonSdkExtendData loginData) {
        // Role data goes out only after a successful login has set userId; otherwise the call is
        // dropped without any callback.
        if(!TextUtils.isEmpty(userId) && loginData != null)
		    new Thread(new FanyueLoginReporter(this, ctx, loginData)).start();
	}

	@Override
	public void init(Activity ctx, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = ctx;
		this.callBack = callBack;

		fanyueManager = FanyueManager.getInstance(ctx);
        // Success with code 0 is reported as soon as the manager is obtained; this method has no
        // failure path.
        callBack.initOnFinish("初始化完成", 0);
	}

	@Override
	public void setDebugMode(boolean debugMode) {

	}

	@Override
	public void login(Activity ctx, CommonSdkLoginInfo appLoginInfo) {
		this.activity = ctx;
		// Resets the shared first-run flag and records startTime before the login view opens, so
		// elapsed times measured later start here.
		PhoneInfoUtil.isFirst = true;
		startTime = System.currentTimeMillis();
		// The result comes back as message 4609 on callbackHandler and is handled by
		// FanyueCallbackHandler.
		fanyueManager.showLoginView(callbackHandler, 4609);
	}

	@Override
	public boolean openAccountCenter(Activity ctx) {
		this.activity = ctx;
		return false;
	}

	@Override
	public boolean openExitView(Activity ctx) {
		this.activity = ctx;
		return false;
	}

	@Override
	public boolean supportsRealName(Activity ctx) {
		this.activity = ctx;
		return false;
	}

	@Override
	public void showFloatView(Activity ctx, boolean display) {
		this.activity = ctx;
		if (display) {
			fanyueManager.addFloatView(ctx, 0, 255);
		} else {
			fanyueManager.removeFloatView();
		}
	}

	@Override
	public void relogin(Activity ctx, CommonSdkLoginInfo appLoginInfo) {
		this.activity = ctx;
		// No logout happens first, so userId keeps its old value until the new result arrives,
		// which lets a -2 result reuse it.
		login(ctx, appLoginInfo);
	}

	@Override
	public boolean logout(Activity ctx) {
		this.activity = ctx;
		return false;
	}

    @Override
    public void release(Activity ctx) {
        this.activity = ctx;
        fanyueManager.recycle();
    }

    protected void reportUserId(String uid) {
		// Called by the handler after a successful login to send the uid to the server off the
		// calling thread.
		new Thread(new FanyueUserReporter(this, uid)).start();
	}

	/**
	 * The result carries only the code and the current time; the handler passes -1 for resultCode
	 * -1 and -3 for resultCode -2 when no userId is stored.
	 */
	void notifyLoginResult(int code) {
		CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
		loginInfo.statusCode = code;
		loginInfo.timestamp = System.currentTimeMillis() + "";
		if (callBack != null) {
			callBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
		}
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		if (callBack != null) {
			callBack.chargeOnFinish(chargeInfo.toString(),
					chargeInfo.statusCode);
		}
	}

	/**
	 * Built with Handler's no-argument constructor during construction, so it is bound to the
	 * looper of the thread that creates the adapter and exists before init runs.
	 */
	private Handler callbackHandler = new FanyueCallbackHandler(this);

}
