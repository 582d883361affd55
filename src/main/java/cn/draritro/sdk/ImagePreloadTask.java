/*
 * Background job that keeps the banner images cached on the SD card. For every banner in the game
 * config it checks the cache files of both image URLs. It starts a DownloadTask for each file that
 * is missing or fails to decode.
 */
package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.util.SdCardFiles;

import java.io.File;
import java.util.List;

final class ImagePreloadTask implements Runnable {
	final Activity activity;

	ImagePreloadTask(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The config is fetched again for each check, and a missing or empty banner list skips all
		// work.
		if (KkkService.getGameConfig(activity) != null && KkkService.getGameConfig(activity).bannerList != null
				&& KkkService.getGameConfig(activity).bannerList.size() >= 1) {
			List<BannerItem> datas = KkkService.getGameConfig(activity).bannerList;
			if (datas != null) {
				for (int i = 0; i < datas.size(); i++) {
					String imgUrl = datas.get(i).img;
					String imgUrl2 = datas.get(i).img2;
					
					// Cache files are keyed by banner index plus URL, so both images of banner i
					// use index i.
					File cache = SdCardFiles.getCacheFile(i, imgUrl);
					// A file that exists but does not decode is treated as corrupt and downloaded
					// again.
					if (!cache.exists() || FloatWindowManager.decodeImage(activity, cache) == null) {
						new DownloadTask(activity, imgUrl, cache, 0).start();
					}
					File cache2 = SdCardFiles.getCacheFile(i, imgUrl2);
					if (!cache2.exists() || FloatWindowManager.decodeImage(activity, cache2) == null) {
						new DownloadTask(activity, imgUrl2, cache2, 0).start();
					}
				}
			}
		}
	}
}
