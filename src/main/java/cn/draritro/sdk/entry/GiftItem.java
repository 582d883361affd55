/*
 * Turns server gift-pack replies into GiftItem lists. Type 0 expects an object and uses its
 * "libao" array only when "isview" is 0; any other type expects a top-level array. The two formats
 * use different keys for the same data: "id" or "card_info" for code, and "end_time" or "time" for
 * expiry.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的礼包数据列表
 * 
 */
public class GiftItem {
	// 礼包码
	public String code;
	// 礼包名字
	public String name;
	// 礼包有效期
	public String expiry;

	/**
	 * @param data
	 *            json 从服务器获取的 json数据
	 * @param type
	 *            0 为 领取礼包 1 为 我的礼包
	 * @return List<GiftItem> 解析出来的礼包列表。
	 */
	public static ArrayList parseList(String data, int type) {
		// 领取礼包时候 礼包列表 返回数据格式
		ArrayList list = new ArrayList();
		// On a JSONException the items added so far are returned, so the method never returns
		// null.
		try {
			if (type == 0) {
				JSONObject json = new JSONObject(data);
				// A non-zero isview leaves the list empty.
				if (json.getInt("isview") == 0) {
					JSONArray libaoList = json.getJSONArray("libao");

					for (int i = 0; i < libaoList.length(); i++) {

						GiftItem item = new GiftItem();
						item.code = libaoList.getJSONObject(i)
								.getString("id");
						// 礼包名称
						item.name = libaoList.getJSONObject(i)
								.getString("name");
						item.expiry = libaoList.getJSONObject(i)
								.getString("end_time");
						list.add(item);
					}
				}
			} else {
				// 我的礼包列表 返回数据格式
				JSONArray array = new JSONArray(data);
				for (int i = 0; i < array.length(); i++) {
					GiftItem item = new GiftItem();
					item.code = array.getJSONObject(i).getString(
							"card_info");
					// 礼包名称
					item.name = array.getJSONObject(i).getString("name");
					item.expiry = array.getJSONObject(i).getString("time");
					list.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
