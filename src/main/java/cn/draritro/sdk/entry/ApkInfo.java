/*
 * Public-field holder for one listed app. Ratings and download counts are kept as text, not
 * numbers.
 */
package cn.draritro.sdk.entry;

/**
 * 游戏列表中的一个应用
 */
public class ApkInfo {
	public String id;
	public String name;
	public String downloadUrl;
	public String category;
	public String rating;
	public String iconUrl;
	public String downloadCount;
}
