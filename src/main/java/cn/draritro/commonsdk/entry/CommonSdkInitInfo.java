/*
 * Settings a game hands to ChannelSdk.init. Only landScape and debug have setters. location,
 * fromId3k, rate and productName keep their initial values of 0, -1, 0 and null within this class.
 */
package cn.draritro.commonsdk.entry;

//初始化参数
public class CommonSdkInitInfo {
	private boolean landScape;
	private boolean debug;
	/**
	 * 悬浮图标位置 0-7
	 */
	private int location = 0;
	/**
	 * 3k 来源编号, -1 为未设置
	 */
	private int fromId3k = -1;
	/**
	 * 1元兑换的游戏币数量
	 */
	private int rate;
	/**
	 * 游戏币名称
	 */
	private String productName;

	public boolean isLandScape() {
		return landScape;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public int getLocation() {
		return location;
	}

	public int getFromId3k() {
		return fromId3k;
	}

	public int getRate() {
		return rate;
	}

	public String getProductName() {
		return productName;
	}
}
