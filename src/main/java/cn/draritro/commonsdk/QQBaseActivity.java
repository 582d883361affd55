/*
 * Base Android activity that links a game activity to the WGPlatform login SDK and the
 * UnipayPlugAPI payment service. initSDK reads four app credentials through PhoneInfoUtil and
 * initializes the platform with them. It then registers the caller's observer, processes the
 * launch intent, binds the payment service and picks the test or release environment. The
 * lifecycle overrides pass new intents and destruction on to WGPlatform, and init results go to
 * the CommonSdkCallBack kept in mBack.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

public class QQBaseActivity extends Activity{
	public static final String chanle = "yaowanqq";
	
	
	private static LoginRet loginRet = null;
	private static int platform = EPlatform.ePlatform_None.val();
	/**
	 * Static, so every instance shares it; initSDK sets it to "test" or "online" to match the
	 * payment environment it picks.
	 */
	public static String type = "online";
	public CommonSdkCallBack mBack;
	private Activity mActivity;
	/**
	 * Credentials from PhoneInfoUtil; initSDK reads indices 0 to 3, so the array needs at least
	 * four entries.
	 */
	private String[] data;
	/**
	 * Created only while still null, so a second initSDK call on the same instance does not bind
	 * the service again.
	 */
	public  UnipayPlugAPI unipayAPI = null;
	private Button wxlogin,qqlogin;
	private String orderId;
	private int rate;
	

	private static String accessToken,payToken;
	private int retCode = -100;
	static {
		// Runs once when the class is first loaded, before any instance exists; if the library is
		// missing, loading the class fails.
		System.loadLibrary("NativeRQD");
	}
	

	/**
	 * Reports -1 when the credentials are null or the app id is 0. If the observer or pay callback
	 * is null, it only logs and returns, and the callback is never called.
	 */
	public void initSDK(Activity mActivity,CommonSdkInitInfo info, CommonSdkCallBack callBack, WGPlatformObserver mPlatformObserver,IUnipayServiceCallBack.Stub payCallBack) {
		this.mActivity = mActivity;
		this.mBack = callBack;
		data = PhoneInfoUtil.getQQGameData(mActivity);
		if (data == null ||PhoneInfoUtil.getAppId(mActivity)==0 ) {
			callBack.initOnFinish("初始化失败 缺少参数", -1);
			return;
		} else {
			if (mPlatformObserver == null || payCallBack == null) {
				Logger.d("初始化失败 缺少回调", "init failuer");
				return;
			}
			MsdkBaseInfo sdkInfo=new MsdkBaseInfo();
			sdkInfo.qqAppId = data[0];
			sdkInfo.qqAppKey = data[1];
			sdkInfo.wxAppId = data[2];
			sdkInfo.wxAppKey = data[3];
			// The numeric app id becomes the offer id as a decimal string, and the payment API
			// reuses it below.
			sdkInfo.offerId = PhoneInfoUtil.getAppId(mActivity)+"";
			// 1. 初始化SDK
			WGPlatform.Initialized(this, sdkInfo);
			WGPlatform.WGSetPermission(16777215);
			// 2. 注册游戏中需要的监听
			WGPlatform.WGSetObserver(mPlatformObserver);
			// 3 处理游戏的‘唤起消息’
			Logger.d(getIntent());
			WGPlatform.handleCallback(getIntent());
			if (WGPlatform.wakeUpFromHall(getIntent())) {
				Logger.d("LoginPlatform is Hall");
			} else {
				Logger.d("LoginPlatform is not Hall");
				WGPlatform.handleCallback(getIntent());
			}
			
			if (unipayAPI == null) {
				unipayAPI = new UnipayPlugAPI(this);
				unipayAPI.setNumVisible(true);
				unipayAPI.setCallBack(payCallBack);
				unipayAPI.bindUnipayService();
				unipayAPI.setOfferId(sdkInfo.offerId);
				// 4. 其他设置:支付环境和支付接口的日志是否在控制台打印
				
				if(info.isDebug()||PhoneInfoUtil.isDebug(mActivity)){
					type = "test";
					unipayAPI.setEnv("test");
					unipayAPI.setLogEnable(true);
				}else{
					type = "online";
					unipayAPI.setEnv("release");
					unipayAPI.setLogEnable(false);
				}
			}
			// Success is also reported when unipayAPI already existed and its setup was skipped.
			callBack.initOnFinish("初始化成功", 0);
		}

	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (WGPlatform.IsDifferentActivity(this)) {
			Logger.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			Logger.d("onCreate");
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.d("onSaveInstanceState");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.d("onNewIntent");
		super.onNewIntent(intent);
		// 3 处理游戏的‘唤起消息’
		if (WGPlatform.wakeUpFromHall(intent)) {
			Logger.d("LoginPlatform is Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		} else {
			Logger.d("LoginPlatform is not Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes this activity to the SDK so it can release what it holds for it.
		WGPlatform.onDestory(this);
		Logger.d("onDestroy");
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.d("onConfigurationChanged");
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("onActivityResult");
	}

}
