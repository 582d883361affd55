// Stand-in for the Baidu game SDK (com.baidu.gamesdk, com.baidu.platformsdk): only the members the project calls.
package com.baidu.platformsdk;

/**
 * Holds a Baidu pay order's fields; in this stub, BDGameSDK.pay reads only the order serial.
 */
public class PayOrderInfo {
	private String cooperatorOrderSerial;
	private String productName;
	private String extInfo;
	private long totalPriceCent;
	private int ratio;

	public String getCooperatorOrderSerial() {
		return cooperatorOrderSerial;
	}

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public long getTotalPriceCent() {
		return totalPriceCent;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}
}
