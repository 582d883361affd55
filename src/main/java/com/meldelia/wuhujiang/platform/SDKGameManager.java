/*
 * Holds the current GameActivity in a static field set by setActivity and passes it to
 * SDKUtil.getPlatformSDK on each getSDK call.
 */
package com.meldelia.wuhujiang.platform;

import com.game.platform.SDKUtil;
import com.meldelia.wuhujiang.GameActivity;

public class SDKGameManager {
	private static GameActivity activity;

	public static void setActivity(GameActivity act) {
		activity = act;
	}

	public static GameActivity getActivity() {
		return activity;
	}

	/**
	 * 当前渠道的sdk，第一次调用时创建并初始化
	 */
	public static SDKAbstract getSDK() {
		return SDKUtil.getPlatformSDK(activity);
	}
}
