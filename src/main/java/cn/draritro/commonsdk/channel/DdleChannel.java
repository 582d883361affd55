/*
 * Adapts the Ddle SDK, reached through WinAdsSDK, to the ChannelSdk interface. init creates the
 * DevSDK instance that login, pay, openAccountCenter and release all use, so init must run first.
 * Login results go to DdleLoginListener, which fills gameUserId, appId and userName. Order
 * creation goes to ChannelManager, while status, extended data and login uploads run on background
 * threads. Listener instances are built once per channel and reused on each call.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelManager;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.content.DevSDK;
import com.content.WinAdsSDK;
import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 得乐渠道
 */
public class DdleChannel implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    private DevSDK sdk;
    private String gameId = "";
    private String notifyInfo = "";
    private String callBackInfo = "";
    String appId = "";
    private String loginToken = "";
    /**
     * Set by login and relogin; DdleExtendDataTask measures the play time from it.
     */
    static long loginTime = 0;
    String userName = "";
    /**
     * Static game user id filled by DdleLoginListener; createOrder and submitExtendData need it to
     * be non-empty.
     */
    static String gameUserId = "";
    /**
     * The field initializers pass this, so each listener is bound to the channel that created it.
     */
    private SDKListener loginListener = new DdleLoginListener(this);
    private SDKListener loginFailListener = new ExitLogListener(this);
    private SDKListener payListener = new PayExitListener(this);
    private SDKListener personalCenterListener = new EmptyListener(this);

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderNo = null;
        CommonSdkLogger.log("gameuserid===" + gameUserId);
        // With no game user id the literal string "null" is returned. A real null comes back when
        // the reply is empty or has no order_id.
        if (TextUtils.isEmpty(DdleChannel.gameUserId)) {
            CommonSdkLogger.log("订单号为空");
            orderNo = "null";
            return orderNo;
        }
        chargeInfo.setUid(DdleChannel.gameUserId);

        String orderIdResult = ChannelManager.getInstance(activity).createOrder(chargeInfo, "ddle");
        CommonSdkLogger.log("jsonuser===" + orderIdResult);
        try {
            if (TextUtils.isEmpty(orderIdResult)) {
                CommonSdkLogger.log("kong");
            } else {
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
        new Thread(new DdleStatusTask(this, eventId)).start();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;

        int money;
        CommonSdkLogger.log("充值json---");
        // Integer division drops the cents: an amount of 650 is sent as "6".
        money = chargeInfo.getAmount() / 100;
        String amount = money + "";
        int count = 1;
        // For example, with a rate of 10 the name reads " 1元=10" followed by the product name.
        String name = " 1元=" + chargeInfo.getRate() + chargeInfo.getProductName();
        // The charge's callback info is sent in the SDK's notifyUrl slot, while the platform
        // notify address goes in the custom slot.
        String notifyUrl = chargeInfo.getCallBackInfo();
        String custom = "http://api.example/platform_api/ddle_notify.php";// 得乐回调处，平台处理的地址
        String gameSvrId = chargeInfo.getServerId();
        // This local is the role name and shadows the static DdleChannel.gameUserId, which is not
        // sent with the payment.
        String gameUserId = chargeInfo.getRoleName();

        sdk.hdPay(chargeInfo.getOrderId(), amount, count, name, notifyUrl, custom, gameUserId, gameSvrId, payListener);

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Extended data is dropped until a login has set gameUserId.
        if (TextUtils.isEmpty(DdleChannel.gameUserId)) {
            return;
        }

        new Thread(new DdleExtendDataTask(this, activity, extendData)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        PhoneInfoUtil.isFirst = true;
        // The SDK must be initialised before getInstance; sdk stays null until init runs.
        WinAdsSDK.init(this.activity);// 做SDK初始化工作
        sdk = WinAdsSDK.getInstance();
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        sdk.hdLogin(loginListener, loginFailListener);
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {
    }

    @Override
    public boolean openAccountCenter(Activity activity) {
        this.activity = activity;
        // The personal center opens, yet the method still returns false.
        sdk.hdPersonalCenter(personalCenterListener);// 打开个人中心
        return false;
    }

    protected void uploadLogin(String loginJson) {
        new Thread(new DdleLoginUploadTask(this, loginJson)).start();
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
    public boolean openExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    protected void onChargeCancelled() {
        CommonBackChargeInfo backChargeInfo = new CommonBackChargeInfo();
        backChargeInfo.statusCode = -2;
        backChargeInfo.desc = "充值流程未完成";
        callBack.chargeOnFinish(backChargeInfo.toString(), backChargeInfo.statusCode);
    }

    // 切换账号
    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Relogin only resets loginTime and repeats login; no SDK logout is called first.
        login(activity, info);
    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }

    @Override
    public void release(Activity activity) {
        // After release, sdk still refers to the destroyed instance until init runs again.
        sdk.destory();
    }

}
