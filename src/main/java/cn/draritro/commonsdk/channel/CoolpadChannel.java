/*
 * Adapts the Coolpad account SDK and the iapppay payment SDK to the ChannelSdk interface. init and
 * login load the app id and login key, and login asks Coolcloud for an auth code. That code comes
 * back through CoolpadAuthListener, and CoolpadTokenTask trades it for an openid, filling openId
 * and loginJson. pay signs a request with the charge keys and starts iapppay, whose result reaches
 * onChargeSuccess or onChargeCancelled through CoolpadPayListener. Status and extended data go to
 * ChannelManager on background threads.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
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

import com.coolcloud.uac.android.api.Coolcloud;
import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CoolpadChannel implements ChannelSdk {

    Activity activity;// 全局上下文
    CommonSdkCallBack callBack;
    String appId;
    private String loginKey;
    /**
     * Shared openid set by CoolpadTokenTask. createOrder and submitExtendData do nothing useful
     * while it is empty.
     */
    static String openId;
    private final String channelName = "coolpad";
    /**
     * Filled by startPayment. Index 0 is used as the iapppay app id, and index 1 both signs the
     * request and verifies the result in CoolpadPayListener.
     */
    String[] payKeys;
    /**
     * A single listener instance, created with the channel, is reused for every payment.
     */
    IPayResultCallback payCallback = new CoolpadPayListener(this);
    /**
     * Set by login and relogin; CoolpadExtendDataTask reports whole seconds since this value.
     */
    static long loginTime = 0;
    /**
     * The full openid reply stored by CoolpadTokenTask, sent as "loginfo" in later payments.
     */
    String loginJson;

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderNo = null;
        CommonSdkLogger.log(openId);
        // With no openid the literal string "null" is returned. A real null means the server reply
        // was empty or had no order_id.
        if (TextUtils.isEmpty(openId)) {
            orderNo = "null";
            return orderNo;
        }
        chargeInfo.setUid(openId);
        String orderIdResult = ChannelManager.getInstance(activity).createOrder(chargeInfo, channelName);
        try {
            if (!TextUtils.isEmpty(orderIdResult)) {
                JSONObject orderJsonObject = new JSONObject(orderIdResult);
                orderNo = orderJsonObject.getString("order_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderNo;
    }

    @Override
    public void reportStatus(int eventId) {
        new Thread(new CoolpadEventTask(this, eventId)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        startPayment(activity, chargeInfo);

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Extended data is dropped until a login has set openId.
        if (TextUtils.isEmpty(CoolpadChannel.openId)) {
            return;
        }
        new Thread(new CoolpadExtendDataTask(this, activity, extendData)).start();

    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        loadKeys(this.activity);
        // Failure is reported only when both values are null; one loaded value is enough for the
        // success code 0.
        if (appId == null && loginKey == null) {
            this.callBack.initOnFinish("初始化失败，参数获取失败", -1);
        } else {
            this.callBack.initOnFinish("初始化成功", 0);
        }
        CommonSdkLogger.log("登录 appid--" + appId + "  loginkey--" + loginKey);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        CommonSdkLogger.log(appId + "登陆开始--" + loginKey);
        // Keys are reloaded when either one is missing, for example when login is called before
        // init.
        if (appId == null || loginKey == null) {
            loadKeys(activity);
        }
        // Coolcloud is given the activity field, which was just set to the caller's activity.
        Coolcloud coolcloud = Coolcloud.createInstance(this.activity, appId, loginKey);
        // The result comes back asynchronously through CoolpadAuthListener.
        coolcloud.getAuthCode(this.activity, "", null, new CoolpadAuthListener(this));
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {
    }

    @Override
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    public void loadKeys(Context context) {
        // A null result returns early and keeps any previously loaded values. Otherwise element 0
        // becomes the app id and element 1 the login key.
        String[] appidAndLoginkey = PhoneInfoUtil.getKeyIdMi(context);
        if (appidAndLoginkey == null) {
            return;
        }
        this.appId = appidAndLoginkey[0];
        this.loginKey = appidAndLoginkey[1];

    }

    /**
     * The token exchange is done on a new thread; CoolpadTokenTask reports the login result
     * through the callback.
     */
    public void uploadLogin(String authCode) {
        new Thread(new CoolpadTokenTask(this, authCode)).start();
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
    public boolean supportsRealName(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    void onLoginFailed() {
        CommonBackLoginInfo backLoginInfo = new CommonBackLoginInfo();
        // A failed login carries only a timestamp and status -1. The callback is set by init, so
        // init must have run first.
        backLoginInfo.timestamp = System.currentTimeMillis() + "";
        backLoginInfo.statusCode = -1;
        callBack.loginOnFinish(backLoginInfo.toString(), backLoginInfo.statusCode);
    }

    protected void onChargeSuccess() {
        CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
        backChargeInfo.statusCode = 0;
        backChargeInfo.desc = "充值流程完成";
        callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
    }

    protected void onChargeCancelled() {
        CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
        // Status -2 marks a charge that was not completed, and 0 in onChargeSuccess marks a
        // finished one.
        backChargeInfo.statusCode = -2;
        backChargeInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
    }

    protected void startPayment(Activity activity, CommonSdkChargeInfo chargeInfo) {
        // 酷派sdk充值
        CommonSdkLogger.log("充值开始");
        // The keys are read again on every payment; the array must have at least two elements,
        // since indices 0 and 1 are used below.
        payKeys = PhoneInfoUtil.getChargeKeyId(activity);
        CommonSdkLogger.log("充值key" + payKeys[0]);
        SDKApi.init(activity, 1, payKeys[0]); // 初始化
        CommonSdkLogger.log("充值--" + chargeInfo.getCallbackURL() + "--" + payKeys[0] + "--" + chargeInfo.getProductId() + "--" + chargeInfo.getOrderId()
                + chargeInfo.getAmount() + "--");
        PayRequest payRequest = new PayRequest();
        payRequest.addParam("notifyurl", "http://api.example/platform_api/coolpad_notify.php");
        payRequest.addParam("appid", payKeys[0]);
        payRequest.addParam("waresid", chargeInfo.getProductId());
        payRequest.addParam("exorderno", chargeInfo.getOrderId());
        payRequest.addParam("price", chargeInfo.getAmount());
        payRequest.addParam("cpprivateinfo", "12345");
        // loginfo is added only after a successful token exchange has set loginJson.
        if (loginJson != null) {
            payRequest.addParam("loginfo", loginJson);
        }
        // The parameters are signed with payKeys[1], and the result arrives in payCallback.
        SDKApi.startPay(activity, payRequest.genSignedOrdingParams(payKeys[1]), payCallback);
    }

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // loginInfo is passed as null, which login never reads.
        login(activity, null);
    }

    @Override
    public boolean logout(Activity activity) {
        // Returns false and calls no callback, unlike the AnFan channel.
        return false;
    }

    @Override
    public void release(Activity activity) {

    }
}
