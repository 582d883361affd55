package cn.draritro.sdk.entry;

/**
 * 游戏充值配置
 * 
 */
public class MoneyItem {
	// 充值方式ID
	public int id;
	// 充值方式名称
	public String name;
	// 充值方式描述
	public String message;
	public String view;
}
