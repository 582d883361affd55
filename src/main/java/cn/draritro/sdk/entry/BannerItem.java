package cn.draritro.sdk.entry;

/**
 * banner 数据
 * 
 */
public class BannerItem {
	// banner名称
	public String name;
	// banner 图片
	public String img;
	// banner 第二张图片
	public String img2;
	public String gourl;
	public String view;
}
