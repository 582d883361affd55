/*
 * Keeps one floating icon window and its pop-up menu as static state shared by every caller.
 * createLogoWindow adds the icon to the window manager once, then schedules a position task and
 * starts image preloading. onSuspendClick toggles the menu, building it through FloatMenu on first
 * use and swapping the icon drawable between pressed and normal. showPopupWindowAt places the menu
 * beside the icon on whichever half of the screen it sits. removeLogoWindow removes the icon and
 * dismisses the menu.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.ui2.FloatIcon;
import cn.draritro.sdk.ui2.FloatMenu;
import cn.draritro.sdk.util.BitmapCache;
import cn.draritro.sdk.util.ClickStats;
import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * 浮动icon显示管理类,其内包含了弹窗及弹窗点击icon对应的显示
 * 
 */
public class FloatWindowManager {
	static FloatIcon logoView;
	/**
	 * Monitor held while onSuspendClick dismisses the menu.
	 */
	private static Object lock = new Object();
	/** 悬浮框的布局参数 */
	public static WindowManager.LayoutParams layoutParams;

	/**
	 * Filled on the first getWindowManager call and reused for any later context.
	 */
	private static WindowManager windowManager;

	/**
	 * 弹窗帮助类
	 */
	static FloatMenu popupHelper;
	
	/**
	 * Null until the first click creates the menu; dismissPopupWindow resets it to null so the
	 * next click builds a new one.
	 */
	private static PopupWindow popupWindow = null;

	/**
	 * Starts at class-load time, so a click within 500 ms of loading is also ignored.
	 */
	private static long lastClickTime = System.currentTimeMillis();

	public static void dismissPopupWindow() {
		try {
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void preloadImages(Activity activity) {
		TaskExecutor.getInstance().getExecutor().execute(new ImagePreloadTask(activity));
	}

	public static void onSuspendClick(final Activity activity, final int[] centerXY,
			ImageView suspendImageView, String fromId, String gameId ) {
		try {
			long currentClickTime = System.currentTimeMillis();
			// Debounce: clicks 500 ms or less apart are dropped; e.g. last click at 1000 ms and a
			// new one at 1400 ms differ by 400, so it returns and lastClickTime stays 1000.
			if (currentClickTime - lastClickTime > 500) {
				lastClickTime = currentClickTime;
				ClickStats.recordEvent(activity, "浮标点击");
			} else {
				DebugLog.logWithTag("FloatWindowManager", "点击太频繁，改点击无效");
				return;
			}
			
			
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					//隐藏弹窗
					int icon = activity.getResources().getIdentifier(
							"kkk_suspend_n", "drawable",
							activity.getPackageName());
					suspendImageView.setImageResource(icon);
					// The menu is only dismissed here, not nulled, so the next click shows the
					// same instance again.
					synchronized (lock) {
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				} else {
					//展示弹窗
					int id = activity.getResources().getIdentifier(
							"kkk_suspend_p", "drawable",
							activity.getPackageName());
					suspendImageView.setImageResource(id);
					showPopupWindowAt(activity, centerXY);
				}
			} else {
				//展示弹窗
				int id = activity.getResources()
						.getIdentifier("kkk_suspend_p", "drawable",
								activity.getPackageName());
				suspendImageView.setImageResource(id);
				
				popupWindow = createPopupWindow(activity, centerXY, fromId, gameId);
				showPopupWindowAt(activity, centerXY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void createLogoWindow(final Activity activity, int[] centerXY, String fromId, String gameId) {
		try {
			DebugLog.logWithTag("FloatWindowManager", "createLogoWindow");
			WindowManager wm = activity.getWindowManager();
			// The icon is added once; repeated calls skip the add but still schedule positioning
			// and preloading.
			if (logoView == null) {
				logoView = new FloatIcon(activity, fromId, gameId);

				// Built only once; later icons reuse the stored parameters and ignore centerXY.
				if (layoutParams == null) {
					layoutParams = new WindowManager.LayoutParams();
					// 设置type
					layoutParams.type = 99;
					// 设置flags
					layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					// 以屏幕左上角为原点，设置x、y初始值，相对于gravity
					layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					layoutParams.x = centerXY[0];
					layoutParams.y = centerXY[1];
					layoutParams.format = PixelFormat.RGBA_8888;

					// 设置悬浮框的宽高
					layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				}
				logoView.setWindowParams(layoutParams);
				wm.addView(logoView, layoutParams);
			}
			
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one; after 500 ms the task moves the icon to the stored x and y.
			new Handler()
					.postDelayed(new FloatWindowPositionTask(activity), 500);
			preloadImages(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void removeLogoWindow(Context context) {
		try {
			if (logoView != null) {
				WindowManager wm = getWindowManager(context.getApplicationContext());
				wm.removeView(logoView);
				logoView = null;
				// logoView is already null here, so only the menu is left to close.
				dismissPopupWindow();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showPopupWindowAt(final Context context, int[] centerXY) {
		try {
			// Requires popupWindow and logoView to be non-null; otherwise the exception is caught
			// and printed and nothing is shown. The y taken from centerXY is replaced by the
			// icon's current window y.
			int x = centerXY[0];
			int y = centerXY[1];
			WindowManager wm = getWindowManager(context);
			int width = wm.getDefaultDisplay().getWidth();
			View parent = popupWindow.getContentView();
			y = logoView.windowParams.y;
			// Icon in the left half: the menu starts one default icon width from the left edge.
			if (x - width / 2 < 0) {
				x = FloatIcon.defaultIconSize;
				popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
			} else {
				// Right half: the menu is right-aligned by its width of one 44 dp slot per banner
				// entry whose view is "0" plus the icon size; e.g. width 1080, 3 such entries and
				// 44 dp as 132 px give x = 1080 - (396 + defaultIconSize).
				List<BannerItem> bannerItems = KkkService.getGameConfig(context).bannerList;
				int count = 0;
				for (int i = 0; i < bannerItems.size(); i++) {
					if (bannerItems.get(i).view.equals("0")) {
						count++;
					}
				}
				int countDP = DensityUtil.dpToPx(context, 44);
				x = width - (count * countDP + FloatIcon.defaultIconSize);
				popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null, missing or directory path; otherwise the bitmap comes from
	 * BitmapCache.
	 */
	static Bitmap decodeImage(Context context, File file) {
		Bitmap bitmap = null;
		if (file != null && file.exists() && !file.isDirectory()) {
			bitmap = BitmapCache.loadBitmap(context, file.getAbsolutePath()); 
		}
		return bitmap;
	}

	public static WindowManager getWindowManager(Context context) {
		try {
			if (windowManager == null) {
				windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return windowManager;
	}

	/**
	 * Replaces both popupHelper and popupWindow; if building fails, the previous popupWindow value
	 * is returned.
	 */
	public static PopupWindow createPopupWindow(Activity activity,
			int[] centerXY, String fromId, String gameId) {
		try {
			popupHelper = new FloatMenu(activity);
			popupWindow = popupHelper.showMenu(activity, centerXY, fromId, gameId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return popupWindow;
	}
}
