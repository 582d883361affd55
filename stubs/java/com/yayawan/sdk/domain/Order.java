// Stand-in for the Yayawan game SDK (com.yayawan.sdk): only the members the project calls.
package com.yayawan.sdk.domain;

public class Order {
	/** fen */
	public long money;
	public String goods;
	public String ext;
	public String orderId;
}
