package cn.draritro.sdk.entry;

/**
 * 在线客服的 数据结构
 * 
 */
public class ServiceItem {
	// 名称
	public String name;
	// 号码
	public String number;
}
