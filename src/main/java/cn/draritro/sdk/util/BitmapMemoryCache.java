/*
 * Holds one process-wide in-memory cache of bitmaps keyed by string, built on the first
 * getInstance call and backed by a BitmapLruCache. Reads and writes lock on the cache object, and
 * recycled bitmaps count as missing.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

public class BitmapMemoryCache {
	private LruCache cache;
	private CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
	private int maxSize;
	private BitmapMemoryCache(Context context) {
		DebugLog.log("max memory -> " + Runtime.getRuntime().maxMemory());
		maxSize = 8 * 1024 * 1024;
		// Scales the 8 MiB base by screen density relative to 160 dpi, never below 1, so at 480
		// dpi the limit becomes 25165824.
		maxSize = (int) (maxSize * Math.max(context.getResources().getDisplayMetrics().densityDpi / 160.0f, 1.0f)); 
		DebugLog.log("缓存大小---" + maxSize);
		cache = new BitmapLruCache(this, maxSize);
	}
	
	private static BitmapMemoryCache instance;
	public synchronized static BitmapMemoryCache getInstance(Context context){
		if (instance == null) {
			instance = new BitmapMemoryCache(context);
		}
		return instance;
	}
	
	public Bitmap get(String key){
		if (key == null) 
			return null;
		Bitmap b = null;
		synchronized (cache) {
			b = (Bitmap) cache.get(key);
			if (b == null || b.isRecycled()) {
				b = null;
			}
		}
		return b;
	}
	public void put(String key, Bitmap b){
		// Adds only when no live bitmap is stored under the key, so an existing entry is never
		// replaced, but a recycled one is.
		if (b != null && this.get(key) == null) {
			synchronized (cache) {
				cache.put(key, b);
			}
			DebugLog.log("bitmap cache size -> " + cache.size());
		}
	}
	
	

}
