// Stand-in for the Zen game platform SDK (com.zengame): only the members the project calls.
package com.zengame.pay;

public class ZenBuyInfo {
	private int count;
	private String payDescription;
	private int productId;
	private String productName;
	private double productPrice;
	private double productOrginalPrice;

	public void setCount(int count) {
		this.count = count;
	}

	public String getPayDescription() {
		return payDescription;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductOrginalPrice(double productOrginalPrice) {
		this.productOrginalPrice = productOrginalPrice;
	}
}
