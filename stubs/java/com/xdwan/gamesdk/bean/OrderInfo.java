// Stand-in for the Youle (xdwan) game SDK (com.xdwan.gamesdk): only the members the project calls.
package com.xdwan.gamesdk.bean;

public class OrderInfo {
	private final String orderId;
	private final String orderAmount;

	public OrderInfo(String orderId, String orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getPayWayName() {
		return "";
	}
}
