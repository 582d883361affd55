package com.meldelia.wuhujiang.youai.platform;

import android.content.Context;
import android.os.Bundle;

import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKAbstract;

/**
 * 游戏默认的平台
 */
public class BasePlatform extends SDKAbstract {

	@Override
	public int getSDKType() {
		return PlatformType.Youai9133;
	}

	@Override
	public void initSDK(Context activity) {
	}

	@Override
	public void loginGame(Bundle data) {
	}

	@Override
	public void showLoginScene(Bundle data) {
	}

	@Override
	public void showPayScene(Bundle data) {
	}
}
