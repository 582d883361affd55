/*
 * Shared integer status codes that are passed to the common callbacks for init, login, charge and
 * relogin results.
 */
package cn.draritro.commonsdk.entry;

/**
 * Values repeat across categories: 0 is success for init, login, charge and relogin alike, and -1
 * is failure for init, login and charge. A code is therefore only meaningful together with the
 * callback that carried it.
 */
public class CommonsdkState {

	/**
	 * 初始化成功
	 */
	public static final int INIT_SUCCESS=0;
	/**
	 * 初始化成功并进入登陆界面
	 */
	public static final int INIT_SUCCESS_LOGIN=1;
	/**
	 * 初始化失败
	 */
	public static final int INIT_FAIL=-1;
	
	/**
	 * 登陆成功状态
	 */
	public static final int LOGIN_SUCCESS=0;
	/**
	 * 登陆成功但界面未走
	 */
	public static final int LOGIN_SUCCESS_COMFIRE=1;
	/**
	 * 登陆失败状态 
	 */
	public static final int LOGIN_FIAL=-1;
	/**
	 * 中断状态 
	 */
	public static final int LOGIN_CANCEL=2;
	/**
	 * 充值成功
	 */
	public static final int CHARGE_SUCECSS=0;
	/**
	 * 充值失败
	 */
	public static final int CHARGE_FAIL=-1;
	
	/**
	 * 注销成功
	 */
	public static final int RELOGIN_SUCECSS=0;
	
	/**
	 * 用户点击取消登陆了,此功能要安个渠道暂不支持的
	 */
	public static final int RELOGIN_LOGIN_FIAL=1;

	/**
	 * 用户修改密码了
	 */
	public static final int RELOGIN_PASSWORD_CHANGE=3;

	/**
	 * 用户登陆如果成功则为4
	 */
	public static final int RELOGIN_LOGIN_SUCECSS=4;
	
	/**
	 * sdk 未安装
	 * 
	 */
	public static final int SDK_NOINSTALL=-2;
	
}
