/*
 * Adapts the common channel interface to the appchina account SDK and the iapppay payment SDK.
 * init reads the real app id and shows the appchina splash; YyhuiSplashCallback then initialises
 * SDKApi and reports init success. A missing app id reports -1 at once. Login opens the appchina
 * login screen, and YyhuiLoginListener stores the static uid and openName that createOrder,
 * submitExtendData and the report tasks rely on. Payment signs a PayRequest with ids from
 * PhoneInfoUtil, and YyhuiPayCallback reports the result through notifyChargeFinished or
 * notifyChargeUnfinished.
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

import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.YYHToolBar;
import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class YyhuiChannel implements ChannelSdk {
    private final String channelName = "yyhui";
    /**
     * Open user name of the current account; the login listener and account switch set it, and it
     * is passed to LoginHelper as the account name.
     */
    String openName;
    Activity activity;
    CommonSdkCallBack callback;
    /**
     * App id as text, kept for YyhuiSplashCallback, which passes it to SDKApi.init after the
     * splash.
     */
    String appId;
    /**
     * Key that YyhuiPayCallback passes to PayRequest.isLegalSign when it checks a payment's sign
     * value.
     */
    String payKey;
    /**
     * Null until a login or account switch sets it; while it is empty, createOrder returns "null"
     * and submitExtendData sends nothing.
     */
    static String uid;
    /**
     * Time in ms when login or relogin started; YyhuiExtendDataTask turns the time since then into
     * whole seconds.
     */
    static long loginTime = 0;
    /**
     * Passed to YYHToolBar; it starts at 1 and becomes 0 when init reports landscape.
     */
    private int orientation = 1;

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String back = null;
        CommonSdkLogger.log(uid);
        if (TextUtils.isEmpty(uid)) {
            back = "null";
        } else {
            chargeInfo.setUid(uid);
            // An empty reply, or JSON whose order_id is missing (getString throws), leaves the
            // result null; only a missing uid gives the text "null".
            String createOrder = ChannelManager.getInstance(activity).createOrder(chargeInfo, "yyhui");
            try {
                if (!TextUtils.isEmpty(createOrder)) {
                    JSONObject obj = new JSONObject(createOrder);
                    back = obj.getString("order_id");// 提取订单号
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return back;
    }

    /**
     * 通知充值未完成
     */
    protected void notifyChargeUnfinished() {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        chargeInfo.statusCode = -2;
        chargeInfo.desc = "充值流程未完成";
        callback.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    /**
     * 上报渠道的SDK中，角色状态变更
     */
    @Override
    public void reportStatus(int state) {
        // Unlike submitExtendData, a status report is started even while uid is still null.
        new Thread(new YyhuiStatusReportTask(this, state)).start();
    }

    /**
     * 此方法必须实现
     *
     * @param activity
     * @param chargeInfo
     */
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        payOrder(activity, chargeInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Extend data is sent only after a login has set uid; before that, the call is dropped.
        if(!TextUtils.isEmpty(uid)){
            new Thread(new YyhuiExtendDataTask(this, activity, extendData)).start();
        }
    }


    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;
        // A null app id stops init here with status -1, so neither the splash nor the pay SDK is
        // set up.
        if (PhoneInfoUtil.getRealAppid(activity) != null) {
            appId = PhoneInfoUtil.getRealAppid(activity) + "";
            if (commonSdkInitInfo.isLandScape()) {
                orientation = 0;
            }

            AccountManager.initSetting(activity);
            // Init success is not reported here but by YyhuiSplashCallback when the splash
            // animation ends, after it initialises the pay SDK.
            AccountManager.openYYHSplash(activity, 1, 1500L, new YyhuiSplashCallback(this));
            CommonSdkLogger.log("appid---" + appId);
        } else {
            callback.initOnFinish("初始化失败,缺少参数", -1);
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();

        PhoneInfoUtil.isFirst = true;
        CommonSdkLogger.log("登陆开始--");
        // The login screen reports to YyhuiLoginListener, which closes that screen and completes
        // login.
        AccountManager.openYYHLoginActivity(activity, 1, new YyhuiLoginListener(this), true);
    }

    @Override
    public void showFloatView(final Activity activity, boolean shouldShow) {
        CommonSdkLogger.log("显示浮动图标");
        // The toolbar is shown only when AccountManager reports a logged-in account and shouldShow
        // is true; passing false does nothing here.
        if (AccountManager.isLogin(activity)) {
            if (shouldShow) {
                CommonSdkLogger.log("显示浮动图标2");
                // Account-center events from the toolbar go to YyhuiAccountCenterCallback, and the
                // orientation chosen in init is passed here.
                YYHToolBar yyhuTool = YYHToolBar.getInstance(activity, 2, 0, orientation, false, new YyhuiAccountCenterCallback(this), true, null, true);
                if (yyhuTool != null) {
                    yyhuTool.show();
                }
            }
        }
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        if (isDebug) {
            // CommonSdkLogger.debug is static, so this switches logging for every user of the
            // logger.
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

    protected void notifyChargeFinished() {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        chargeInfo.statusCode = 0;
        chargeInfo.desc = "充值流程完成";
        callback.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
    }

    /**
     * 充值以及SDK embed逻辑
     */
    protected void payOrder(Activity mActivity, CommonSdkChargeInfo chargeInfo) {
        // =================================【支付】=========================================
        CommonSdkLogger.log("充值开始");
        // ids[0] is sent as the appid parameter and ids[1] is the key that signs the parameters
        // below.
        String[] ids = PhoneInfoUtil.getChargeKeyId(mActivity);
        CommonSdkLogger.log("----" + ids[0]);
        PayRequest payRequest = new PayRequest();
        payRequest.addParam("notifyurl", "http://api.example/platform_api/yyhui_notify.php");// 支付结果通知地址
        payRequest.addParam("appid", ids[0]);// 应用标识
        payRequest.addParam("waresid", chargeInfo.getProductId());// 商品编号
        payRequest.addParam("exorderno", chargeInfo.getOrderId());// 外部订单号
        // The amount is passed as is; the syzj channel divides it by 100 instead.
        payRequest.addParam("price", chargeInfo.getAmount());// 支付金额
        payRequest.addParam("cpprivateinfo", "123456");// 外部私有信息
        // The signed parameter string built from the values above is what SDKApi.startPay
        // receives.
        String paramUrl = payRequest.genSignedUrlParamString(ids[1]);
        CommonSdkLogger.log("notifyurl--http://api.example/platform_api/yyhui_notify.php  appid----" + ids[0] + "  waresid----"
                + chargeInfo.getProductId() + "  exorderno----" + chargeInfo.getOrderId()
                + "  price----" + chargeInfo.getAmount() + "  paramUrl----" + paramUrl);
        SDKApi.startPay(mActivity, paramUrl, payResultCallback);
    }

    /**
     * One callback instance serves every payment and reports back through this channel's notify
     * methods.
     */
    IPayResultCallback payResultCallback = new YyhuiPayCallback(this);

    @Override
    public void relogin(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Relogin reruns login with no login info, which stamps loginTime again and opens the
        // login screen.
        login(activity, null);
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

    }

    @Override
    public boolean logout(Activity activity) {
        return false;
    }
}
