// Stand-in for the AnFan (安锋) SDK (com.anfeng.pay): only the members the project calls.
package com.anfeng.pay;

public class AnFanPayService {
	static OnPaySuc listener;

	public static void setOnPaySuc(OnPaySuc onPaySuc) {
		listener = onPaySuc;
	}

	public interface OnPaySuc {
		void paySuc(String orderId);
	}
}
