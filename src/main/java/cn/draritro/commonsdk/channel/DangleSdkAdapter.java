/*
 * Implements the common channel interface on top of the Downjoy SDK. init must run first: it
 * stores the game callback that every result path uses and builds the Downjoy instance. login,
 * relogin, logout and pay open SDK dialogs whose listener classes call back into this adapter. The
 * static uid and loginTime are shared with those listeners and the reporters, and each status,
 * login or extend data report runs on its own new thread.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.downjoy.Downjoy;

import org.json.JSONException;
import org.json.JSONObject;

public class DangleSdkAdapter implements ChannelSdk 
{
  /**
   * Last activity passed to the entry points that record it; the login and payment callbacks and
   * the status and user id reporters read it.
   */
  Activity activity;
  /**
   * Set only by init, and used without a null check by loginFailed, the charge methods and the
   * listeners, so init has to come first.
   */
  CommonSdkCallBack callBack;
  /**
   * Member id from the last successful login, written by DangleLoginCallback; while it is null or
   * empty, createOrder returns "null".
   */
  static String uid;
  /**
   * Milliseconds of the last login() call; DangleExtendDataReporter subtracts it from the current
   * time.
   */
  static long loginTime = 0L;

  public void showFloatView(Activity activity, boolean show)
  {
    if (show)
    {
      Downjoy.getInstance().resume(activity);
    }
    else {
      Downjoy.getInstance().pause();
    }
  }

  public boolean logout(Activity activity)
  {
    // Returns true at once; the real outcome arrives later through DangleLogoutListener.
    Downjoy.getInstance().logout(activity, new DangleLogoutListener(this));
    return true;
  }

  public void login(Activity activity, CommonSdkLoginInfo info)
  {
    this.activity = activity;
    PhoneInfoUtil.isFirst = true;
    // Starts the clock that the extend data report measures from.
    loginTime = System.currentTimeMillis();
    Downjoy.getInstance().openLoginDialog(activity, new DangleLoginCallback(this));
  }

  // Logs out and opens the login dialog again once the logout succeeded.
  public void relogin(Activity activity, CommonSdkLoginInfo info) {
    this.activity = activity;
    Downjoy.getInstance().logout(activity, new DangleLogoutCallback(this, info));
  }

  public String createOrder(CommonSdkChargeInfo info, Activity activity) {
    String orderId = null;
    // Without a logged-in uid, this returns the literal string "null" rather than null and skips
    // the server call.
    if (TextUtils.isEmpty(uid)) {
      orderId = "null";
    } else {
      info.setUid(uid);

      String str = ChannelManager.getInstance(activity).createOrder(info, "dangle");
      // An empty response, a body that is not JSON or one without order_id each leave orderId
      // null; {"order_id":"A1"} yields "A1".
      if (!TextUtils.isEmpty(str))
        try {
          JSONObject obj = new JSONObject(str);
          orderId = obj.getString("order_id");
        } catch (JSONException e) {
          e.printStackTrace();
        }
    }
    return orderId;
  }

  public void pay(Activity activity, CommonSdkChargeInfo info) {
    this.activity = activity;
    startPayment(activity, info);
  }

  public void reportStatus(int type) {
    new Thread(new DangleStatusReporter(this, type)).start();
  }

  public void submitExtendData(Activity context, CommonSdkExtendData data) {
    new Thread(new DangleExtendDataReporter(this, context, data)).start();
  }

  /**
   * Like openAccountCenter and supportsRealName, it only records the activity and returns false
   * without calling the SDK.
   */
  public boolean openExitView(Activity activity) {
    this.activity = activity;
    return false;
  }

  public boolean openAccountCenter(Activity activity) {
    this.activity = activity;
    return false;
  }

  public boolean supportsRealName(Activity activity) {
    this.activity = activity;
    return false;
  }

  public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callback)
  {
    this.activity = activity;
    this.callBack = callback;
    String[] keyIdArray = PhoneInfoUtil.getDanleKeyId(activity);
    // A null array ends init with status -1 before the Downjoy instance is built.
    if (keyIdArray == null) {
      callback.initOnFinish("初始化失败", -1);
      return;
    }
    // The keys are passed in the order 2, 0, 3, 1, so the array must hold at least four entries.
    Downjoy downjoy = Downjoy.getInstance(activity, keyIdArray[2], keyIdArray[0], keyIdArray[3], keyIdArray[1]);
    int location = info.getLocation();
    int initLocation = 0;
    // Values 0 to 7 pass through unchanged, and any other value, such as 9 or -1, becomes 0.
    switch (location) {
    case 0:
      initLocation = 0;
      break;
    case 1:
      initLocation = 1;
      break;
    case 2:
      initLocation = 2;
      break;
    case 3:
      initLocation = 3;
      break;
    case 4:
      initLocation = 4;
      break;
    case 5:
      initLocation = 5;
      break;
    case 6:
      initLocation = 6;
      break;
    case 7:
      initLocation = 7;
      break;
    default:
      initLocation = 0;
    }

    downjoy.setInitLocation(initLocation);
    Downjoy.getInstance().showDownjoyIconAfterLogined(true);

    downjoy.setRestartOnSwitchAccount(false);
    // Success is reported at once, without waiting for an SDK callback.
    callback.initOnFinish("初始化成功", 0);
  }

  /**
   * Called by DangleLoginCallback on a login error; it sends status -1 with the current time as
   * the timestamp.
   */
  void loginFailed() {
    CommonBackLoginInfo loginInfo = new CommonBackLoginInfo();
    loginInfo.timestamp = (System.currentTimeMillis() + "");
    loginInfo.statusCode = -1;
    this.callBack.loginOnFinish(loginInfo.toString(), loginInfo.statusCode);
  }

  protected void startPayment(Activity activity, CommonSdkChargeInfo data) {
    // The amount is divided by 100 before it reaches the dialog, so 600 is passed as 6; the result
    // arrives in DanglePaymentCallback.
    Downjoy.getInstance().openPaymentDialog(activity, data.getAmount() / 100, data.getProductName(), data.getCallBackInfo(), new DanglePaymentCallback(this));
  }

  protected void chargeSucceeded() {
    CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
    chargeInfo.statusCode = 0;
    chargeInfo.desc = "充值流程完成";
    this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
  }

  /**
   * Reports status -2, against 0 from chargeSucceeded; DanglePaymentCallback uses it for a payment
   * error.
   */
  protected void chargeUnfinished() {
    CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
    chargeInfo.statusCode = -2;
    chargeInfo.desc = "充值流程未完成";
    this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
  }

  protected void reportUserId(String userId) {
    // Called by DangleLoginCallback after a successful login; the report runs on a new thread.
    new Thread(new DangleUserIdReporter(this, userId)).start();
  }

  /**
   * Does nothing for this channel.
   */
  public void setDebugMode(boolean enabled)
  {
  }

  public void release(Activity activity)
  {
    if (Downjoy.getInstance() != null)
      Downjoy.getInstance().destroy();
  }
}
