/*
 * Base for platform SDK adapters. Subclasses must supply the platform type, SDK setup, server
 * login and the login and pay screens, and may override the many empty hooks for account, channel,
 * role and lifecycle events. Account switching falls back to the login screen unless it is
 * overridden. Results go back to Lua through sendDataToLua, which turns a string map into a JSON
 * object and calls a registered Lua handler once on the GL thread, then releases it.
 */
package com.meldelia.wuhujiang.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKAbstract {

	/**
	 * 获取平台类型
	 * 
	 * @return
	 */
	public abstract int getSDKType();

	/**
	 * sdk初始化
	 * 
	 * @param activity
	 */
	public abstract void initSDK(Context activity);

	/**
	 * 登陆服务器
	 * 
	 * @param data
	 */
	public abstract void loginGame(Bundle data);

	/**
	 * 游戏登陆界面
	 * @param data 
	 */
	public abstract void showLoginScene(Bundle data);

	/**
	 * 游戏充值界面
	 * @param data 
	 */
	public  abstract void showPayScene(Bundle data);
	/**
	 * sdk相关的参数
	 * @param data
	 */
	public  void setSDKParams(Bundle data){};
	
	/**
	 * 检测版本升级
	 */
	public  void upgradVersions(){};
	/**
	 * 打开服务器列表
	 */
	public void chooseServer(Bundle data){};

	/**
	 * 游戏登陆成功
	 * @param data 
	 */
	public void loginServer(Bundle data) {
	};

	/**
	 * SDK打开中心悬浮框
	 */
	public void showChannelCenterSprite(Bundle data){};
	
	/**
	 * 进入渠道账号中心
	 */
	public void enterChannelAccountCenter() {
	};

	/**
	 * 进入渠道中心
	 */
	public void enterChannelCenter(Bundle data){};
	/**
	 * 进入渠道用户主页
	 */
	public void enterChannelHomePage(){};
	/**
	 * 进入渠道用户社区
	 */
	public void enterChannelBBSUrl(){};
	
	/**
	 * 进入渠道分享页面
	 */
	public void enterChannelSharePage(){};

	/**
	 * 玩家等级提升
	 * 
	 * @param level
	 */
	public void onRoleLevelUp(final int level) {
	};

	/**
	 * 切换账号
	 */
	public void switchAccount(Bundle data) {
		// By default this reopens the login screen with the same data, so platforms without their
		// own switch flow reuse login.
		showLoginScene(data);
	};

	/**
	 * 保存用户信息
	 */
	public void saveUserInfoPath(Bundle data) {
	};

	/**
	 * 进入意见反馈
	 */
	public void enterSdkFanKui(Bundle data) {
	};

	/**
	 * 玩家角色创建
	 */
	public void onRoleCreate(Bundle data) {
	};

	/**
	 * 检查防沉迷开关
	 */
	public void checkAntiAddictedStatus(Bundle data) {
	};
	/**
	 * 区服选择回调
	 * 
	 * @param data
	 */
	public void setSwitchCallback(Bundle data) {
	}

	public void gotoRealNameScene() {
	}

	/**
	 * 游戏抽奖后渠道分享
	 */
	public void enterChannelSharePage_Chouka(Bundle data){};

	// 实现注入生命周期事件-----------------------------------------------------------------------------------------------------------------------------------------
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void stop() {
	}

	public void start() {

	}

	public void destroy() {

	}

	// 监听手机按键
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {

		return false;
	}

	public void onWindowFocusChanged(boolean hasFocus) {

	}


	// -------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 数据传递给lua
	 * @param act
	 * @param luaCallBackFunction
	 * @param paramHashMap
	 */
	public void sendDataToLua(Cocos2dxActivity act,
			final int luaCallBackFunction,
			HashMap<String, String> paramHashMap) {
		JSONObject jsonObject = new JSONObject();
		// Each entry becomes a string field. A failing put is printed and skipped, and the other
		// entries are still added; for example {code=1} gives {"code":"1"}.
		for (Map.Entry<String, String> curItem : paramHashMap.entrySet()) {
			try {
				jsonObject.put(curItem.getKey(), curItem.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The map is serialized here on the caller's thread, so the runnable sends a fixed string
		// even if the map changes later.
		final String jsonData = jsonObject.toString();

		// A handler id of 0 means there is no Lua callback, and nothing is posted.
		if (luaCallBackFunction != 0) {
			// Lua functions must be called on the cocos2d-x GL thread, not on the caller's thread.
			act.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							luaCallBackFunction, jsonData);
					// The handler is released right after its single call, so a handler id passed
					// here can be invoked only once.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBackFunction);
				}
			});
		}
	}
	public void notifySdkByGameLogic(Bundle data){
		
	}
	public void notifyFacebookShare(){
		
	}
	public void googleObb(Bundle data){
		
	}
}
