/*
 * LRU cache of bitmaps keyed by string whose maxSize counts bytes, because sizeOf charges each
 * entry its row bytes times its height.
 */
package cn.draritro.sdk.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 按图片字节数计算大小的内存缓存
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapMemoryCache owner;

	BitmapLruCache(BitmapMemoryCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
