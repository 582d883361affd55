// Stand-in for the BaiNa game SDK (com.baina.sdk): only the members the project calls.
package com.baina.sdk.entity;

public class BNSDKOrderResult {
	private final String orderNo;
	private final int amount;

	public BNSDKOrderResult(String orderNo, int amount) {
		this.orderNo = orderNo;
		this.amount = amount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayBy() {
		return "stand-in";
	}

	public int getAmount() {
		return amount;
	}

	public String getMsg() {
		return "ok";
	}
}
