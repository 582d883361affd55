/*
 * Serves bitmaps for a grid or gallery by position, looking first in an in-memory map of soft
 * references, then in a file cache from CaptureFileStore, and otherwise starting a background
 * DownloadTask that writes into the same cache file. When neither cache has the image the caller
 * gets null; the task carries an ImageRequest tag with index, column and size and reports to a
 * DownloadListener built around this loader. Decoding picks a target size from the screen density,
 * the loadMode and the image's own orientation, and decodes to RGB_565 to save memory.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Gallery;

import cn.draritro.sdk.download.DownloadListener;
import cn.draritro.sdk.download.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageLoader {
	private CaptureFileStore diskCache;
	private Context context;
	private int screenType;
	private DisplayMetrics metrics;
	/**
	 * Static, so every constructor call overwrites the density used by all instances.
	 */
	private static float density;
	/**
	 * Value 3 makes loadFromDisk use decodeFile or decodeLarge; every other value uses
	 * decodeStandard.
	 */
	private int loadMode = -1;
	int screenHeight;
	int screenWidth;

	/**
	 * 
	 * @param screenType
	 *            0 ：横屏 1：竖屏
	 */
	public ImageLoader(Context pContext, int screenType, int loadMode) {
		this.context = pContext;
		this.screenType = screenType;
		diskCache = new CaptureFileStore(pContext);
		metrics = new DisplayMetrics();
		metrics = pContext.getResources().getDisplayMetrics();
		density = metrics.density;
		this.loadMode = loadMode;
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		DebugLog.log("density---------------=" + density);
		DebugLog.log("h---------------=" + screenHeight);
		DebugLog.log("w---------------=" + screenWidth);
	}

	/**
	 * inSampleSize 2 halves each side, so a 1000x600 file decodes to 500x300, a quarter of the
	 * pixels. Returns null if the file cannot be decoded.
	 */
	public static Bitmap decodeSampled(String path, int scale) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = scale;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * The file comes from diskCache using the url and request.index. A missing file, or a
	 * directory at that path, returns null so the caller downloads. In mode 3, density below 2
	 * decodes at full size and density 2 or more goes to decodeLarge.
	 */
	Bitmap loadFromDisk(String url, ImageRequest request) {
		File file = diskCache.getCaptureFile(url, request.index);

		if (file.exists() && !file.isDirectory()) {
			Bitmap b = null;
			if (loadMode == 3) {
				if (density < 2) {
					b = decodeFile(file.getAbsolutePath());
				} else {
					b = decodeLarge(file.getAbsolutePath());
				}
			} else {
				b = decodeStandard(file.getAbsolutePath());
			}
			return b;
		}

		return null;
	}

	/**
	 * Fixed pixel sizes per density bucket; densities below 1 and exactly 1 share a size. For
	 * example, landscape at density 1.5 gives 432x288, at 2.0 gives 680x440; portrait at 1.5 gives
	 * 192x288. The four branches together cover every density value that is not NaN.
	 */
	public Gallery.LayoutParams getLayoutParams() {
		int layoutwidth = 0;
		int layoutheight = 0;
		if (screenType == 0) {// 屏幕横屏
			if (density > 1.5) {
				layoutwidth = 680;
				layoutheight = 440;
			} else if (density < 1) {
				layoutwidth = 240;
				layoutheight = 160;
			} else if (density == 1) {
				layoutwidth = 240;
				layoutheight = 160;
			} else if (density <= 1.5) {
				layoutwidth = 432;
				layoutheight = 288;
			}
		} else {// 竖屏
			if (density > 1.5) {
				layoutwidth = 341;
				layoutheight = 527;
			} else if (density < 1) {
				layoutwidth = 160;
				layoutheight = 240;
			} else if (density == 1) {
				layoutwidth = 160;
				layoutheight = 240;
			} else if (density <= 1.5) {
				layoutwidth = 192;
				layoutheight = 288;
			}
		}
		Gallery.LayoutParams layout = new Gallery.LayoutParams(layoutwidth,
				layoutheight);
		return layout;
	}

	/*
	 * 将所有的等待的界面引用保存起来，当第一次加载完后发送通知刷新界面，保证不重复加载
	 * 设计的目的是为了显示加载
	 */
	List listeners = new ArrayList();

	/**
	 * Keys are "index_column", not the url, so two urls shown at the same index and column share
	 * one slot. A reference cleared by the garbage collector is treated as a miss and reloaded
	 * from disk.
	 */
	HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	private DownloadListener callback = new ImageLoadListener(this);

	/**
	 * 加入接口监听者
	 */
	public void addListener(ImageHandler handler) {
		synchronized (listeners) {
			listeners.add(handler);
		}
	}

	/**
	 * 加载图片，如果没有先返回空，在后台下载后返回
	 * 
	 * @param index
	 *            当前加载图片的索引值
	 * @param column
	 *            每行显示图片个数
	 * @param size
	 *            总共的图片个数
	 */
	public Bitmap loadBitmap(String url, int index, int column, int size) {
		return getOrLoadBitmap(url, index, column, size);
	}

	/**
	 * A null url returns null without work. A cache hit returns at once. On a miss the file cache
	 * is tried; if it yields no bitmap (absent or undecodable), a download starts and this call
	 * returns null, so a later call after the download finds the file on disk.
	 */
	private Bitmap getOrLoadBitmap(String url, int index, int column, int size) {

		Bitmap bitmap = null;
		if (url != null) {
			// 首先在缓存中查找
			String key = new StringBuilder().append(index).append("_")
					.append(column).toString();
			// For example index 7 and column 3 give the key "7_3".
			if (bitmapCache.containsKey(key)) {
				SoftReference<Bitmap> ref = bitmapCache.get(key);
				bitmap = ref.get();
			}
			// 没有加载到
			if (bitmap == null) {

				// 加载缓存文件
				bitmap = loadFromDisk(url, new ImageRequest(this, index, size,
						column));
				if (bitmap != null) {
					// 缓存文件加载成功，转入缓存
					bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
				} else {
					// 没有缓存，下载图片
					requestAsyncLoad(url, index, column, size);
				}
			}
		}

		return bitmap;
	}

	/**
	 * The download target is the same cache file that loadFromDisk reads, which is how a finished
	 * download becomes visible. Each call starts a new task; nothing here checks for one already
	 * running for the same index.
	 */
	private void requestAsyncLoad(String url, int index, int column, int size) {

		File file = diskCache.getCaptureFile(url, index);
		DownloadTask dl = new DownloadTask(context, url, file, 0);
		dl.addListener(callback);
		ImageRequest request = new ImageRequest(this);
		request.size = size;
		request.column = column;
		request.index = index;
		dl.setTag(request);
		dl.start();

	}

	/**
	 * Decodes at full size with decodeFile, then stretches to exactly targetWidth x targetHeight
	 * without keeping the aspect ratio. Returns null when decoding fails or scaling runs out of
	 * memory.
	 */
	public Bitmap decodeScaled(String sourceFile, int targetWidth,
			int targetHeight) {
		
		Bitmap result = null;

		Bitmap sourceBitmap = decodeFile(sourceFile);

		if (sourceBitmap == null) {
			return null;
		}

		try {
			result = Bitmap.createScaledBitmap(sourceBitmap, targetWidth,
					targetHeight, false);
		} catch (OutOfMemoryError e) {
			DebugLog.log("OutOfMemoryError  getScaleBitmap");
			if (loadMode == 2) {
				result = null;
			} else {
				result = null;
			}
		}
		return result;

	}

	/**
	 * Decodes through the file descriptor with RGB_565, purgeable pixels and a 12 KB temporary
	 * buffer. Returns null for a null path, a missing file, an IOException or an OutOfMemoryError;
	 * the stream is closed in finally in every case once it was opened.
	 */
	public Bitmap decodeFile(String file) {
		Bitmap bm = null;
		if (file == null) {
			return bm;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		
		opts.inDither = false; // Disable Dithering mode

		opts.inPurgeable = true; // Tell to gc that whether it needs free memory,
								// the Bitmap can be cleared

		opts.inPreferredConfig = Bitmap.Config.RGB_565; // 16-bit pixels to save memory

		opts.inTempStorage = new byte[12 * 1024];

		FileInputStream filein;
		try {
			filein = new FileInputStream(new File(file));
			if (filein != null) {
				try {
					bm = BitmapFactory.decodeFileDescriptor(filein.getFD(),
							null, opts);
					
				} catch (IOException e) {
					e.printStackTrace();
					DebugLog.log("IOException  getBitmap");
				} finally {
					if (filein != null) {
						try {
							filein.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}  catch (FileNotFoundException e) {
			DebugLog.log("FileNotFoundException  getBitmap");
		} catch (OutOfMemoryError e) {
			DebugLog.log("OutOfMemoryError  getBitmap");
		}

		return bm;
	}

	

	/**
	 * The first pass with inJustDecodeBounds reads only the width and height, without pixels.
	 * Wider-than-tall files count as landscape, and square files as portrait. Density above 1.5
	 * scales to 816x528 or 576x864, density of 1 or below halves by sampling, and exactly 1.5
	 * scales to 432x288 or 240x360. loadFromDisk calls this only when density is at least 2, so
	 * from there only the first branch of each orientation is reached.
	 */
	public Bitmap decodeLarge(String path) {

		Bitmap b = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth > opts.outHeight) {// 横屏
			if (density > 1.5) {
				b = decodeScaled(path, 816, 528);
			} else if (density < 1) {
				b = decodeSampled(path, 2);
			} else if (density == 1) {
				b = decodeSampled(path, 2);
			} else if (density == 1.5) {
				b = decodeScaled(path, 432, 288);
			}
		} else {// 竖屏
			if (density > 1.5) {
				b = decodeScaled(path, 576, 864);
			} else if (density < 1) {
				b = decodeSampled(path, 2);
			} else if (density == 1) {
				b = decodeSampled(path, 2);
			} else if (density == 1.5) {
				b = decodeScaled(path, 240, 360);
			}
		}
		return b;
	}

	/**
	 * Same two-pass shape as decodeLarge with smaller targets, and here the last branch covers
	 * every density above 1 up to 1.5. For example, a landscape file at density 1.5 becomes
	 * 432x288, and a portrait file at density 3.0 becomes 372x558.
	 */
	public Bitmap decodeStandard(String path) {

		Bitmap b = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth > opts.outHeight) {// 横屏
			if (density > 1.5) {
				b = decodeScaled(path, 680, 440);
			} else if (density < 1) {
				b = decodeSampled(path, 2);
			} else if (density == 1) {
				b = decodeSampled(path, 2);
			} else if (density <= 1.5) {
				b = decodeScaled(path, 432, 288);
			}
		} else {// 竖屏
			if (density > 1.5) {
				b = decodeScaled(path, 372, 558);
			} else if (density < 1) {
				b = decodeSampled(path, 2);
			} else if (density == 1) {
				b = decodeSampled(path, 2);
			} else if (density <= 1.5) {
				b = decodeScaled(path, 192, 288);
			}
		}
		return b;
	}

	public static ImageLoader create(Context pContext, int screenType) {
		// Fixes loadMode at 2, so instances built here always decode disk files through
		// decodeStandard.
		return new ImageLoader(pContext, screenType, 2);
	}
}
