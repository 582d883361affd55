/*
 * Implements the game's platform SDK on top of the common SDK manager and also receives that
 * manager's callbacks. Game requests arrive as Bundles and become manager calls. Role data is
 * merged into one Bundle, so partial updates such as a level change are submitted with the last
 * known ids and names. Callback ids for pay and real-name checks are stored when requested and
 * used when the matching result arrives, while login and logout results go to SDKInterface's
 * switch or login callback. initSDK must run first, because every call uses the activity it
 * stores.
 */
package com.meldelia.wuhujiang.youai.platform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.BaiduSdk;
import cn.draritro.commonsdk.channel.FanyueAdapter;
import cn.draritro.commonsdk.channel.ZenSdk;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.NUtil;
import com.meldelia.wuhujiang.SDKInterface;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKAbstract;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏默认的平台: 经公共SDK (CommonSdkManger) 调用渠道, 渠道的结果回调给lua
 */
public class BasePlatform extends SDKAbstract implements CommonSdkCallBack {
	private static final String tag = "BasePlatform";

	private Cocos2dxActivity activity;
	private CommonSdkManger manager = CommonSdkManger.getInstance();
	/** 当前角色数据，创建角色/进入服务器/升级时更新 */
	private Bundle role = new Bundle();
	/**
	 * Set by showLoginScene and switchAccount; loginOnFinish uses it to choose which Lua callback
	 * gets the login result.
	 */
	private boolean switchingAccount = false;
	/**
	 * Only one id is kept, and each showPayScene call overwrites it.
	 */
	private int payCallback = 0;
	/**
	 * Set by checkAntiAddictedStatus and reset to 0 by gotoRealNameScene before the same manager
	 * call.
	 */
	private int adultCallback = 0;

	@Override
	public int getSDKType() {
		return PlatformType.Youai9133;
	}

	@Override
	public void initSDK(Context context) {
		// The context must be a Cocos2dxActivity; any other type fails the cast.
		activity = (Cocos2dxActivity) context;
		CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		// The landscape flag follows the activity's orientation at the time of init.
		initInfo.setLandScape(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		initInfo.setDebug(PhoneInfoUtil.isDebug(activity));
		manager.init(activity, initInfo, this);
		manager.setDebugMode(initInfo.isDebug());
	}

	@Override
	public void showLoginScene(Bundle data) {
		switchingAccount = false;
		manager.login(activity, new CommonSdkLoginInfo());
	}

	@Override
	public void switchAccount(Bundle data) {
		switchingAccount = true;
		manager.relogin(activity, new CommonSdkLoginInfo());
	}

	@Override
	public void showPayScene(Bundle data) {
		// NUtil.handleMsg stores this id as an int, next to the string parameters.
		payCallback = data.getInt(NUtil.LUA_CALLBACK);
		CommonSdkChargeInfo info = new CommonSdkChargeInfo();
		// Amount and rate arrive as strings: missing keys become 0, and non-numeric text throws
		// NumberFormatException.
		info.setAmount(Integer.parseInt(data.getString("amount", "0")));
		info.setRate(Integer.parseInt(data.getString("rate", "0")));
		info.setProductId(data.getString("productId"));
		info.setProductName(data.getString("productName"));
		info.setCallBackInfo(data.getString("callBackInfo"));
		info.setServerId(data.getString("serverId"));
		info.setServerName(data.getString("serverName"));
		info.setRoleId(data.getString("roleId"));
		info.setRoleName(data.getString("roleName"));
		info.setRoleLevel(data.getString("roleLevel"));
		info.setVipLevel(data.getString("vipLevel"));
		info.setLastMoney(data.getString("lastMoney"));
		info.setSociaty(data.getString("sociaty"));
		// Only the exact string true enables onlyNeedPay; a missing key or any other text gives
		// false.
		info.setOnlyNeedPay("true".equals(data.getString("onlyNeedPay")));
		manager.pay(activity, info);
	}

	@Override
	public void onRoleCreate(Bundle data) {
		CommonSdkExtendData extendData = submitRole(data);
		// Only the FANYUE channel also gets a separate role-creation report, using the data just
		// submitted.
		if (manager.getPlatformChanleId(activity) == CommonSdkChanleId.FANYUE) {
			FanyueAdapter.reportRoleCreate(activity, extendData);
		}
	}

	@Override
	public void loginServer(Bundle data) {
		submitRole(data);
	}

	@Override
	public void loginGame(Bundle data) {
		submitRole(data);
	}

	@Override
	public void onRoleLevelUp(int level) {
		Bundle data = new Bundle();
		// Only roleLevel changes here; submitRole fills the other fields from the role kept by
		// earlier calls.
		data.putString("roleLevel", String.valueOf(level));
		submitRole(data);
	}

	private CommonSdkExtendData submitRole(Bundle data) {
		// putAll overwrites matching keys and keeps the rest. For example, after loginServer sends
		// roleId and serverId, a level-up Bundle holding only roleLevel 12 still reports that
		// roleId and serverId.
		role.putAll(data);
		CommonSdkExtendData extendData = new CommonSdkExtendData();
		extendData.setRoleId(role.getString("roleId"));
		extendData.setRoleName(role.getString("roleName"));
		extendData.setRoleLevel(role.getString("roleLevel"));
		extendData.setServceId(role.getString("serverId"));
		extendData.setServceName(role.getString("serverName"));
		manager.submitExtendData(activity, extendData);
		return extendData;
	}

	@Override
	public void notifySdkByGameLogic(Bundle data) {
		// A missing status is reported as 0.
		manager.reportStatus(Integer.parseInt(data.getString("status", "0")));
	}

	@Override
	public void enterChannelAccountCenter() {
		manager.openAccountCenter(activity);
	}

	@Override
	public void enterChannelCenter(Bundle data) {
		manager.openAccountCenter(activity);
	}

	@Override
	public void showChannelCenterSprite(Bundle data) {
		manager.showFloatView(activity, true);
	}

	@Override
	public void checkAntiAddictedStatus(Bundle data) {
		adultCallback = data.getInt(NUtil.LUA_CALLBACK);
		manager.supportsRealName(activity);
	}

	@Override
	public void gotoRealNameScene() {
		adultCallback = 0;
		manager.supportsRealName(activity);
	}

	/**
	 * 返回键: 渠道有退出界面时由渠道显示，游戏不再显示自己的退出框
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// openExitView is called only for the back key; every other key returns false without
		// touching the manager.
		return pKeyCode == KeyEvent.KEYCODE_BACK && manager.openExitView(activity);
	}

	@Override
	public void destroy() {
		manager.release(activity);
	}

	/**
	 * 生命周期转给需要的渠道: 百度 (它的统计页与广告页在初始化成功时创建) 与 Zen
	 */
	@Override
	public void resume() {
		if (isBaiduReady()) {
			BaiduSdk.onResume();
		}
	}

	@Override
	public void pause() {
		if (isBaiduReady()) {
			BaiduSdk.onPause();
		}
	}

	@Override
	public void stop() {
		if (isBaiduReady()) {
			BaiduSdk.onStop();
		}
		// The CHANYOU channel receives stop, activity results and focus changes through ZenSdk.
		if (manager.getPlatformChanleId(activity) == CommonSdkChanleId.CHANYOU) {
			ZenSdk.stop();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (manager.getPlatformChanleId(activity) == CommonSdkChanleId.CHANYOU) {
			ZenSdk.forwardActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (manager.getPlatformChanleId(activity) == CommonSdkChanleId.CHANYOU) {
			ZenSdk.forwardWindowFocusChanged();
		}
	}

	private boolean isBaiduReady() {
		// Both checks are needed: the channel must be BAIDU, and its analytics object must already
		// exist.
		return manager.getPlatformChanleId(activity) == CommonSdkChanleId.BAIDU && BaiduSdk.analytics != null;
	}

	// 渠道回调-----------------------------------------------------------------------------------------------------------------

	@Override
	public void initOnFinish(final String msg, int code) {
		Log.i(tag, "initOnFinish " + code + " " + msg);
		// A non-zero code means init failed; runOnUiThread shows the toast whatever thread the
		// callback arrives on.
		if (code != 0) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public void loginOnFinish(String json, int code) {
		// A login started by switchAccount reports to the switch callback, and a plain login
		// reports to the login callback.
		int callback = switchingAccount ? SDKInterface.switchCallback : SDKInterface.loginCallback;
		sendDataToLua(activity, callback, toLuaData(json, code));
	}

	@Override
	public void ReloginOnFinish(String msg, int code) {
		sendDataToLua(activity, SDKInterface.switchCallback, toLuaData(msg, code));
	}

	@Override
	public void chargeOnFinish(String json, int code) {
		// Answers the id saved by the last showPayScene call.
		sendDataToLua(activity, payCallback, toLuaData(json, code));
	}

	@Override
	public void logoutOnFinish(String msg, int code) {
		sendDataToLua(activity, SDKInterface.switchCallback, toLuaData(msg, code));
	}

	/**
	 * 渠道退出界面选择退出时，游戏退出
	 */
	@Override
	public void exitViewOnFinish(String msg, int code) {
		if (code == 0) {
			// Code 0 is the exit choice; any other code keeps the game running.
			GameActivity.getGameActivity().deallocInstance();
		}
	}

	@Override
	public void getAdultOnFinish(String json, int code) {
		// After gotoRealNameScene this id is 0.
		sendDataToLua(activity, adultCallback, toLuaData(json, code));
	}

	/**
	 * 渠道返回的json的各个字段(不是json时放在msg)，加上状态码statusCode
	 */
	private static HashMap<String, String> toLuaData(String msg, int code) {
		HashMap<String, String> data = new HashMap<String, String>();
		try {
			// String.valueOf turns a null message into the text null, which is not a JSON object,
			// so the msg entry then holds null.
			JSONObject json = new JSONObject(String.valueOf(msg));
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				// getString turns any value into its string form, so {"uid":42,"ok":true} gives
				// uid "42" and ok "true".
				data.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			data.put("msg", msg);
		}
		// statusCode is added last, so it overrides any statusCode field in the channel's JSON.
		data.put("statusCode", String.valueOf(code));
		return data;
	}
}
