/*
 * Holds the game configuration sent by the server, built from a JSON reply by parse. parse reads
 * the top-level "code" into status and, only when it is 0, reads the "data.config" object. It
 * first fills the plain string fields, then the customer-service list as ServiceItem objects, the
 * recharge list as MoneyItem objects, the notice block, and the banner list as BannerItem objects.
 * Fields are filled in that order, so a JSONException part-way leaves the earlier fields set and
 * the later ones unset.
 */
package cn.draritro.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lists are raw types; parse fills serviceInfo with ServiceItem, moneyList with MoneyItem and
 * bannerList with BannerItem.
 */
public class GameConfig {
	/** 获取游戏配置信息状态码 */
	public int status;
	/** 游戏名字 */
	public String gameName;
	/** 客服说明 */
	public String serviceRemark;
	/** 客服信息列表 */
	public List serviceInfo;
	/** 充值配置 提示 */
	public String moneyPrompt;
	/** 充值配置 方式列表 */
	public List moneyList;
	/** 公告类型 */
	public String noticeType;
	/** 公告标题 */
	public String noticeTitle;
	/** 公告内容 */
	public String noticeContent;
	/** BANNER 列表 */
	public List bannerList;
	/** 论坛url */
	public String forumUrl;
	/** 攻略url */
	public String strategyUrl;
	/** 领取礼包url */
	public String giftUrl;
	/** 我的礼包 */
	public String myGiftUrl;
	/** 领取礼包 */
	public String receiveGiftUrl;
	/** xsk 地址 */
	public String xskUrl;
	/** 领取 xsk 地址 */
	public String receiveXskUrl;
	/** 是否使用 sft */
	public int useSft;
	/** 分享用的下载地址 */
	public String downloadUrl;

	/**
	 * 从json 数据里面把游戏配置信息解析出来
	 * 
	 * @param result
	 * @return 返回解析出来好的数据；code 非 0 时返回null，解析中途出错时返回已解析的部分
	 */
	public static GameConfig parse(String result) {
		// A null input returns null without any parsing.
		if (result != null) {
			// If the text is not JSON at all, the catch returns this null. If the text parses but
			// has no "code", the catch returns a bare GameConfig whose status is still 0.
			GameConfig gameConfig = null;
			try {
				JSONObject jsonObject = new JSONObject(result);
				gameConfig = new GameConfig();
				gameConfig.status = jsonObject.getInt("code");

				// Any non-zero code returns null through the statement after this block, even
				// though status has already been read.
				if (gameConfig.status == 0) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONObject config = data.getJSONObject("config");
					gameConfig.gameName = config.getString("game");
					gameConfig.serviceRemark = config.getJSONObject("service").getString("remark");
					gameConfig.forumUrl = config.getString("bbs");
					gameConfig.strategyUrl = config.getString("gonglue");
					gameConfig.giftUrl = config.getString("libao");
					gameConfig.useSft = config.getInt("use_sft");
					gameConfig.myGiftUrl = config.getString("mylibao");
					gameConfig.xskUrl = config.getString("xsk");
					gameConfig.receiveXskUrl = config
							.getString("receivexsk");
					gameConfig.receiveGiftUrl = config
							.getString("receivelibao");
					gameConfig.downloadUrl = config.getString("download");

					// 在线客服 信息 list列表
					JSONArray infoList = config.getJSONObject("service").getJSONArray("info");
					// Each list is created only just before it is filled, so a failure at an
					// earlier step leaves it null rather than empty.
					gameConfig.serviceInfo = new ArrayList();
					// Every element needs both a "name" and a "number" string; if one key is
					// missing, the whole parse stops there and the items already added stay in the
					// list.
					for (int i = 0; i < infoList.length(); i++) {
						ServiceItem item = new ServiceItem();
						item.name = infoList.getJSONObject(i).getString("name");
						item.number = infoList.getJSONObject(i).getString("number");
						gameConfig.serviceInfo.add(item);
					}

					// 充值配置
					gameConfig.moneyPrompt = config.getJSONObject("money").getString("prompt");
					// 充值列表
					gameConfig.moneyList = new ArrayList();
					JSONArray moneyList = config.getJSONObject("money").getJSONArray("list");
					for (int i = 0; i < moneyList.length(); i++) {
						MoneyItem item = new MoneyItem();
						item.id = moneyList.getJSONObject(i).getInt("id");
						item.name = moneyList.getJSONObject(i).getString("name");
						item.message = moneyList.getJSONObject(i).getString("message");
						item.view = moneyList.getJSONObject(i).getString("view");
						gameConfig.moneyList.add(item);
					}

					// 公告
					gameConfig.noticeType = config.getJSONObject("notice").getString("type");
					gameConfig.noticeTitle = config.getJSONObject("notice").getString("title");
					gameConfig.noticeContent = config.getJSONObject("notice").getString("content");

					// banner list
					JSONArray bannerList = config.getJSONArray("list");
					gameConfig.bannerList = new ArrayList();
					for (int i = 0; i < bannerList.length(); i++) {
						BannerItem item = new BannerItem();
						item.name = bannerList.getJSONObject(i).getString("name");
						item.img = bannerList.getJSONObject(i).getString("img");
						item.img2 = bannerList.getJSONObject(i).getString("img2");
						item.gourl = bannerList.getJSONObject(i).getString("gourl");
						item.view = bannerList.getJSONObject(i).getString("view");
						gameConfig.bannerList.add(item);
					}
					return gameConfig;
				}

				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return gameConfig;
			}
		}
		return null;
	}
}
