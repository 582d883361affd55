/*
 * Adapts the Baidu game SDK to ChannelSdk. init reads the app id and key, configures and starts
 * the SDK, then creates the static analytics and ad-page objects and registers the account-switch
 * and session listeners. Login, pay and those listeners report back through this class's package
 * methods, and the static uid they store is what createOrder and the report runnables use. The
 * static onResume, onStop and onPause forward lifecycle calls to the analytics and ad-page
 * objects. callBack is used without null checks, so init must run before any method that reports
 * results.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduSdk implements ChannelSdk {

    CommonSdkCallBack callBack;
    /**
     * Static, so every instance and listener shares one login uid; it stays null until a login or
     * an account switch succeeds.
     */
    static String uid;
    /**
     * Assigned only in initAnalytics; the static lifecycle methods dereference these fields
     * directly.
     */
    public static ActivityAnalytics analytics;
    public static ActivityAdPage adPage;
    Activity activity;


    @Override
    public String createOrder(CommonSdkChargeInfo params, Activity activity) {
        String orderId = null;
        // Without a login this returns the string "null"; an empty reply, or a reply without
        // order_id, returns a null reference.
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
        } else {
            params.setUid(uid);
            String result = ChannelManager.getInstance(activity).createOrder(params, "duoku");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    orderId = jsonObject.getString("order_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return orderId;
    }


    /**
     * Must run after initAnalytics, because analytics and adPage are null until then.
     */
    public static void onResume() {
        analytics.onResume();
        adPage.onResume();
    }


    public static void onStop() {
        adPage.onStop();
    }


    public static void onPause() {
        analytics.onPause();
    }

    /**
     * 提交信息给服务器进行统计
     */
    @Override
    public void reportStatus(int progress) {
        new Thread(new BaiduActionRunnable(this, progress)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        startPay(activity, info);
    }

    @Override
    public void submitExtendData(final Activity activity, CommonSdkExtendData data) {
        // The uid check is made here, before the thread starts, so the runnable itself does not
        // check.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new BaiduExtendDataRunnable(this, activity, data)).start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callBack = callback;
        // A null result fails init at once with -1; otherwise index 0 is the app id and index 1
        // the app key.
        String[] keyIds = PhoneInfoUtil.getKeyId(activity);
        if (null == keyIds) {
            callback.initOnFinish("初始化失败", -1);
        } else {
            BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
            // Integer.valueOf throws NumberFormatException if the first key is not a decimal
            // integer.
            mBDGameSDKSetting.setAppID(Integer.valueOf(keyIds[0]));
            mBDGameSDKSetting.setAppKey(keyIds[1]);
            mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

            if (info.isLandScape()) {
                mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
            } else {
                mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
            }

            // The init result reaches the callback asynchronously through BaiduInitCallback, and
            // initAnalytics runs right after this call without waiting for it.
            BDGameSDK.init(this.activity, mBDGameSDKSetting, new BaiduInitCallback(this));
            initAnalytics(this.activity);
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        // The stamp that BaiduExtendDataRunnable reads to compute the seconds since login.
        BaiduSdk.loginStartTime = System.currentTimeMillis();
        BDGameSDK.login(new BaiduLoginListener(this));
    }

    @Override
    public void showFloatView(Activity activity, boolean flag) {

    }

    @Override
    public void setDebugMode(boolean isOpen) {
        // Sets the shared logger flag to isOpen, which affects every user of CommonSdkLogger.
        if (isOpen) {
            CommonSdkLogger.debug = true;
        } else {
            CommonSdkLogger.debug = false;
        }
    }

    @Override
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    void sendLoginResult(int code) {
        CommonBackLoginInfo commonBackLoginInfo = new CommonBackLoginInfo();
        commonBackLoginInfo.timestamp = "" + System.currentTimeMillis();
        commonBackLoginInfo.statusCode = code;
        // Requires init to have set callBack.
        callBack.loginOnFinish(commonBackLoginInfo.toString(), commonBackLoginInfo.statusCode);
    }

    protected void startPay(final Activity activity, CommonSdkChargeInfo orderInfo) {
        String extrasParams = orderInfo.getCallBackInfo();
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(orderInfo.getOrderId());
        payOrderInfo.setProductName(orderInfo.getProductName());
        //初始化金额
        if (orderInfo.getAmount() >= 100) {
            payOrderInfo.setTotalPriceCent(orderInfo.getAmount());
        } else {
            payOrderInfo.setTotalPriceCent(0L);
            payOrderInfo.setRatio(orderInfo.getRate());
        }
        payOrderInfo.setExtInfo(extrasParams);
        // The result comes back through BaiduPayListener, which calls chargeSuccess or
        // chargeFailed and shows a toast on this activity.
        BDGameSDK.pay(payOrderInfo, null, new BaiduPayListener(this, activity));
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo params) {
        this.activity = activity;
        login(activity, params);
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


    /**
     * Static and shared by all instances; it stays 0 until login stamps it.
     */
    static long loginStartTime = 0;

    /**
     * Reports -2 to the callback.
     */
    protected void chargeFailed() {
        CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
        chargeBackInfo.statusCode = -2;
        chargeBackInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(chargeBackInfo.toString(),
                chargeBackInfo.statusCode);
    }

    @Override
    public void release(Activity activity) {
        // 销毁sdk
        BDGameSDK.destroy();
    }


    /**
     * Reports 0 to the callback; it is also used for the -32 unknown-outcome pay code.
     */
    protected void chargeSuccess() {
        CommonBackChargeInfo chargeBackInfo = new CommonBackChargeInfo();
        chargeBackInfo.statusCode = 0;
        chargeBackInfo.desc = "充值流程完成";
        callBack.chargeOnFinish(chargeBackInfo.toString(),
                chargeBackInfo.statusCode);
    }

    @Override
    public boolean  logout(Activity activity) {
        // Always returns true and reports code 0 once BDGameSDK.logout returns.
        BDGameSDK.logout();
        callBack.logoutOnFinish("注销成功", 0);
        return true;
    }

    /**
     * Replaces the static analytics and adPage each time it runs. It also registers the
     * suspend-window account-switch listener and the session-invalid listener, both bound to this
     * instance.
     */
    public void initAnalytics(Activity activity) {
        analytics = new ActivityAnalytics(activity);
        adPage = new ActivityAdPage(activity, new BaiduAdCloseListener(this));

        BDGameSDK.setSuspendWindowChangeAccountListener(new BaiduChangeAccountListener(this));
        BDGameSDK.setSessionInvalidListener(new BaiduSessionInvalidListener(this));
    }
}
