/*
 * Public entry point that hands most calls to one SdkCenterImpl owned by the single shared
 * instance. Login state comes from static KkkService fields. getUid reads the token from there,
 * and showChargeView checks that state before forwarding.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;

import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.ToastUtil;

/**
 *
 * 这个类主要是对外提供方法的。
 * 包括了初始化login界面，logout窗口，支付界面，切换帐户的界面
 *
 *
 * ***/
public class SdkCenterManger {
    private static SdkCenterManger instance;


    /**
     * Synchronized so that concurrent first calls still create only one instance; every later call
     * returns the cached one.
     */
    public static synchronized SdkCenterManger getInstance() {
        DebugLog.log("getInstance");
        if (instance == null) {
            instance = new SdkCenterManger();

        }
        return instance;
    }

    private SdkCenterManger() {
        impl = new SdkCenterImpl();
    }

    private SdkCenterImpl impl;


    /**
     * 控制悬浮按钮的显示
     */
    public void controlFlowView(Activity activity, boolean visible) {
        impl.controlFlowView(activity, visible);
    }


    public void createFloatView(int[] location) {
        impl.createFloatView(location);
    }

    public String getUid() {
        // Null when no account is held; otherwise the current account's token serves as the uid.
        return KkkService.currentAccount == null ? null : KkkService.currentAccount.token;
    }

    public void init(Activity context, KkkinitInfo initInfo) {
        impl.init(context, initInfo);
    }

    /**
     * 注销
     */
    public void DoRelease(Context context) {
        impl.release(context);

    }

    /**
     * 充值
     */
    public void showChargeView(Activity context, KkkPayInfo payInfo) {

        // Pay-only requests skip the login check. Any other request needs both the logged-in flag
        // and a current account; otherwise a toast asks the user to log in and nothing is
        // forwarded.
        if (!payInfo.getIsOnlyPay() && (!KkkService.loggedIn|| KkkService.currentAccount == null)) {
            ToastUtil.showToast(context, "请先登录");
            return;
        }

        impl.showChargeView(context, payInfo);

    }


    /**
     * 设置是否打印日志
     */
    public void setDebuggable(boolean dl) {
        impl.setDebuggable(dl);

    }

    /**
     * 显示切换账号界面
     */
    public void showReloginView(Activity context, LoginCallBack loginCallBack) {
        impl.showReloginView(context, loginCallBack);
    }

    /**
     * 显示登录界面，需要传入登录的回调
     */
    public void showloginView(Activity context, LoginCallBack loginCallBack) {
        impl.showLoginView(context, loginCallBack);
    }

}
