// Stand-in for the AnFan (安锋) SDK (com.anfeng.pay): only the members the project calls.
package com.anfeng.pay;

public class AnFanLogin {
	static OnLoginSuc listener;

	public static void setOnLoginSuc(OnLoginSuc onLoginSuc) {
		listener = onLoginSuc;
	}

	public interface OnLoginSuc {
		void onLoginSuc(String userid, String username, String token);
	}
}
