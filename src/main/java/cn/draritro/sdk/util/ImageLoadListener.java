/*
 * Receives download callbacks for ImageLoader. When a task reports status 4, it loads the bitmap
 * through the owner's loadFromDisk, soft-caches it under "index_column" and posts it to every
 * listed ImageHandler whose position equals the request index.
 */
package cn.draritro.sdk.util;

import android.graphics.Bitmap;
import android.os.Message;

import cn.draritro.sdk.download.DownloadListener;
import cn.draritro.sdk.download.DownloadTask;

import java.lang.ref.SoftReference;
import java.util.Iterator;

class ImageLoadListener implements DownloadListener {

	final ImageLoader owner;
	
	ImageLoadListener(ImageLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDownloadProgress(DownloadTask dl, int statusCode) {
		// 4: download finished
		if (statusCode == 4) {
			ImageRequest request = (ImageRequest) dl.getTag();

			if (request != null) {
				// A missing request tag or a null bitmap ends the callback with nothing cached or
				// sent.
				Bitmap bitmap = owner.loadFromDisk(dl.getUrl(), request);

				if (bitmap != null) {
					// The bitmap is cached only when at least one handler's position matches.
					synchronized (owner.listeners) {
						Iterator iterator = owner.listeners.iterator();
						while (iterator.hasNext()) {
							ImageHandler handler = (ImageHandler) iterator
									.next();
							if (handler.position == request.index) {
								// Index 3, column 2 gives the key "3_2".
								String key = new StringBuilder().append(
										request.index).append("_").append(
										request.column).toString();
								owner.bitmapCache.put(key,
										new SoftReference<Bitmap>(bitmap));
								Message message = Message.obtain();
								// arg1 and arg2 carry index and column so the handler can place
								// the bitmap held in obj.
								message.arg1 = request.index;
								message.arg2 = request.column;
								message.obj = bitmap;
								handler.sendMessage(message);
								
							}
						}
					}
				}

			}

		}
	}

	/**
	 * Partial sizes are ignored; only completion matters.
	 */
	@Override
	public void onDownloadSize(DownloadTask dl, long readSize) {

	}
}
