/*
 * Adapts the AnFan payment SDK to the ChannelSdk interface. init stores the app key, login and
 * relogin open the AnFan login UI with an AnFanLoginListener attached, and pay hands a charge
 * request to AnFanPayMainFx. Order creation goes to ChannelManager on the caller's thread, while
 * status events, extended data and login uploads go on short-lived background threads. The static
 * userId and loginTime are shared with the AnFan task classes, which also read the activity field
 * when they run.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.anfeng.pay.AnFanLogin;
import com.anfeng.pay.AnFanPayMainFx;
import com.anfeng.pay.AnFanPayService;
import com.anfeng.pay.AnFanUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnFanChannel implements ChannelSdk {

    Activity activity;
    CommonSdkCallBack callBack;
    private final String channelName = "anfan";
    /**
     * Set to the current time by login and relogin; AnFanExtendDataTask reports the seconds
     * elapsed since this value, and it stays 0 until the first login.
     */
    static long loginTime = 0;
    /**
     * Shared user id, read by createOrder and by the event and extend-data tasks; createOrder
     * refuses to create an order while it is null or empty.
     */
    static String userId;

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderNo = null;
        // With no user id the literal string "null" is returned; a real null comes back only when
        // the server reply is empty or lacks order_id.
        if(TextUtils.isEmpty(userId)) {
            orderNo = "null";
            return orderNo;
        }
        // The user id is stamped onto the charge info before the order is created, so the server
        // order carries it.
        chargeInfo.setUid(userId);
        String orderIdResult = ChannelManager.getInstance(activity).createOrder(chargeInfo, channelName);
        try {
            if(!TextUtils.isEmpty(orderIdResult)) {
                JSONObject orderJsonObject = new JSONObject(orderIdResult);
                // getString throws JSONException when order_id is missing or the reply is not
                // JSON; the catch below then leaves orderNo null.
                orderNo = orderJsonObject.getString("order_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderNo;
    }

    @Override
    public void reportStatus(int eventId) {
        // The task reads userId and the activity field when the thread runs, not when it is
        // started here.
        new Thread(new AnFanEventTask(this, eventId)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        startPayment(activity, chargeInfo);

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        new Thread(new AnFanExtendDataTask(this, activity, extendData)).start();

    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        
        // The key read from the device config is handed to AnFanUserInfo, and init then always
        // reports success with code 0.
        String appKey = PhoneInfoUtil.getAppkey(activity);
        AnFanUserInfo.getInstance().setPrivateKey(appKey);
        callBack.initOnFinish("初始化成功",0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        // The listener is registered before anfanLogin opens the login UI, so the login result has
        // a receiver.
        AnFanLogin.setOnLoginSuc(new AnFanLoginListener(this, activity));
        AnFanPayMainFx.anfanLogin(activity);
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {
        if (isShow) {
            AnFanPayMainFx.startWindow(activity);
        } else {
            AnFanPayMainFx.stopWindow(activity);
        }
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    protected void uploadLogin(String loginJson) {
        new Thread(new AnFanLoginUploadTask(this, loginJson)).start();
    }
    
    
    
    @Override
    public void setDebugMode(boolean isDebug) {
        // This is one global logger flag, shared by every class that logs through CommonSdkLogger.
        if(isDebug) {
            CommonSdkLogger.debug = true;
        }else {
            CommonSdkLogger.debug = false;
        }
        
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

    
    protected void startPayment(Activity activity, CommonSdkChargeInfo chargeInfo) {
        // 安锋SDK充值
        AnFanPayService.setOnPaySuc(new AnFanPayListener(this));
        // Integer division drops the cents. For example, an amount of 650 gives 6, so the
        // description is 6 times the rate followed by the product name.
        String cost = (chargeInfo.getAmount()/100) * chargeInfo.getRate() + chargeInfo.getProductName();
        // The price is sent as whole units plus ".00", so an amount of 650 is sent as "6.00".
        AnFanPayMainFx.toAnFanPay(activity, (chargeInfo.getAmount()/100) + ".00", "http://api.example/platform_api/?channel=anfan&ac=notify",
                chargeInfo.getOrderId(), chargeInfo.getProductName(), cost);
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // The current AnFan session is quit first; login then resets loginTime and registers a
        // fresh login listener.
        AnFanPayMainFx.anfanQuit(activity);
        login(activity, info);
    }

    @Override
    public boolean logout(Activity activity) {
        AnFanPayMainFx.anfanQuit(activity);
        // callBack is assigned only in init, so logout before init throws a NullPointerException.
        callBack.logoutOnFinish("注销成功",0);
        return true;
    }

    @Override
    public void release(Activity activity) {
        
    }


}
