package cn.draritro.sdk.api;

/**
 * 登录结果回调。code：0 成功，1 失败，2 用户关闭登录界面
 */
public interface LoginCallBack {
	void callback(int code, String uid, String timestamp, String token, String msg);
}
