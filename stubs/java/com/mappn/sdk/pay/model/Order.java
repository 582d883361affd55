// Stand-in for the Gfan SDK (com.mappn.sdk): the pay order.
package com.mappn.sdk.pay.model;

public class Order {
	private final String name;
	private final String desc;
	private final int amount;
	private final String orderId;

	public Order(String name, String desc, int amount, String orderId) {
		this.name = name;
		this.desc = desc;
		this.amount = amount;
		this.orderId = orderId;
	}

	public int getAmount() {
		return amount;
	}

	public String getOrderId() {
		return orderId;
	}
}
