package cn.draritro.commonsdk.api;

/**
 * 渠道结果回调, 由游戏实现. 每个方法收到一段说明或 JSON, 和状态码 (见 CommonsdkState).
 */
public interface CommonSdkCallBack {
	/**
	 * 初始化结果: 0 成功, -1 失败
	 */
	void initOnFinish(String msg, int code);

	/**
	 * 登录结果: CommonBackLoginInfo 的 JSON; 0 成功, 1 公告确认后成功, -1 失败, 2 取消
	 */
	void loginOnFinish(String json, int code);

	/**
	 * 渠道内切换账号的结果: 0 注销, 1 失败, 3 修改密码, 4 重新登录成功
	 */
	void ReloginOnFinish(String msg, int code);

	/**
	 * 充值结果: CommonBackChargeInfo 的 JSON; 0 完成, -1 失败, -2 未完成
	 */
	void chargeOnFinish(String json, int code);

	/**
	 * 注销结果: 0 成功
	 */
	void logoutOnFinish(String msg, int code);

	/**
	 * 渠道退出界面的结果: 0 退出游戏, 其它继续游戏
	 */
	void exitViewOnFinish(String msg, int code);

	/**
	 * 防沉迷查询结果: 0 成功, -1 失败
	 */
	void getAdultOnFinish(String json, int code);
}
