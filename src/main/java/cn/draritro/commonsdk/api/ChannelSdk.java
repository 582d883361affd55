package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * 渠道适配器, 每个渠道一个实现, 由 CommonSdkManger 按平台渠道编号选出.
 */
public interface ChannelSdk {
	/**
	 * 初始化渠道, 结果经 callBack.initOnFinish 返回, 之后的结果都经此 callBack 返回
	 */
	void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack);

	/**
	 * 登录, 结果经 loginOnFinish 返回
	 */
	void login(Activity activity, CommonSdkLoginInfo loginInfo);

	/**
	 * 切换账号/重新登录
	 */
	void relogin(Activity activity, CommonSdkLoginInfo loginInfo);

	/**
	 * 支付, 在UI线程调用, chargeInfo 已带订单号; 结果经 chargeOnFinish 返回
	 */
	void pay(Activity activity, CommonSdkChargeInfo chargeInfo);

	/**
	 * 向服务器下单 (阻塞, 不可在UI线程调用). 返回订单号; "null" 未登录; null 失败
	 */
	String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity);

	/**
	 * 提交角色数据
	 */
	void submitExtendData(Activity activity, CommonSdkExtendData extendData);

	/**
	 * 上报状态/事件码
	 */
	void reportStatus(int status);

	/**
	 * 显示或隐藏悬浮图标
	 */
	void showFloatView(Activity activity, boolean show);

	void setDebugMode(boolean debug);

	/**
	 * 释放渠道
	 */
	void release(Activity activity);

	/**
	 * 注销, 返回 true 表示已处理
	 */
	boolean logout(Activity activity);

	/**
	 * 打开渠道退出界面, 返回 false 时由游戏显示自己的退出框
	 */
	boolean openExitView(Activity activity);

	/**
	 * 打开渠道账号中心, 返回 false 表示渠道没有
	 */
	boolean openAccountCenter(Activity activity);

	/**
	 * 防沉迷(实名)查询, 结果经 getAdultOnFinish 返回; false 表示渠道不支持
	 */
	boolean supportsRealName(Activity activity);
}
