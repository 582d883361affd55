/*
 * Parses the game-introduction reply into a GameInfo. When "code" is 0, it copies the string
 * fields of data.info and collects the "img" value of each element of the images array. Any other
 * code, any missing key, or text that is not JSON gives null, so callers never receive a
 * half-filled instance.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * center页面游戏介绍 数据
 * 
 */
public class GameInfo {
	// 游戏名字
	public String name;
	// 游戏图片
	public String icon;
	// 游戏介绍
	public String intro;
	// 游戏内容
	public String content;
	// 游戏平台名字
	public String platform;
	// 游戏大小
	public String size;
	// 游戏类型
	public String type;
	// 游戏版本号
	public String version;
	// 文件名
	public String filename;
	// 游戏地址
	public String gourl;
	// 游戏图片列表
	public List images;

	/**
	 * 通过json，生成游戏介绍中的数据
	 * 
	 * @param result
	 * @return 返回解析出来好的数据，code 非 0 或解析失败时返回null
	 */
	public static GameInfo parse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("code") == 0) {
				JSONObject data = jsonObject.getJSONObject("data");
				JSONObject info = data.getJSONObject("info");
				GameInfo gameInfo = new GameInfo();
				gameInfo.name = info.getString("name");
				gameInfo.icon = info.getString("icon");
				gameInfo.content = info.getString("content");
				gameInfo.filename = info.getString("filename");
				gameInfo.gourl = info.getString("gourl");
				gameInfo.intro = info.getString("intro");
				gameInfo.platform = info.getString("platform");
				gameInfo.size = info.getString("size");
				gameInfo.type = info.getString("type");
				gameInfo.version = info.getString("version");
				JSONArray images = info.getJSONArray("images");
				gameInfo.images = new ArrayList();
				// images holds plain strings, one per element's "img" key, kept in array order.
				for (int i = 0; i < images.length(); i++) {
					gameInfo.images.add(images.getJSONObject(i).getString(
							"img"));
				}
				return gameInfo;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
