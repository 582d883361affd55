// Stand-in for the OPPO game centre SDK (com.nearme.gamecenter.open.api): only the members the project calls.
package com.nearme.gamecenter.open.api;

public class FixedPayInfo {
	final String orderId;
	final String callBackInfo;
	final int amount;
	String productDesc;
	String productName;
	String callbackUrl;
	int goodsCount;

	public FixedPayInfo(String orderId, String callBackInfo, int amount) {
		this.orderId = orderId;
		this.callBackInfo = callBackInfo;
		this.amount = amount;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
}
