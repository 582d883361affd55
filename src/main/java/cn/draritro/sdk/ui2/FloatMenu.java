/*
 * Builds the horizontal popup menu opened from the floating icon. buildMenuLayout turns each
 * banner from the game config whose view field is "0" into an icon button with cached normal and
 * pressed bitmaps and a click listener; showMenu builds that row once, picks a left or right
 * background from the click position and wraps it in an unfocused PopupWindow that it returns
 * without showing. The static spacing fields are recomputed from icon bitmap heights while the row
 * is built.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.draritro.sdk.FloatWindowManager;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.util.BitmapCache;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.DeviceInfo;
import cn.draritro.sdk.util.ResourceIds;
import cn.draritro.sdk.util.SdCardFiles;
import cn.draritro.sdk.util.SdkUtils;
import cn.draritro.sdk.task.TaskExecutor;

import java.io.File;
import java.util.List;

public class FloatMenu {
    /**
     * Static; overwritten by buildMenuLayout from a large-screen icon's height plus 5 dp, and 80
     * until then.
     */
    public static int iconSpacing = 80;
    PopupWindow popupWindow = null;
    /**
     * Running index used as each button's tag; it is not reset, so it keeps counting across builds
     * by this instance.
     */
    private int iconCount = 0;
    public LinearLayout container;
    LinearLayout.LayoutParams layoutParams = null;
    /**
     * Used in place of iconSpacing when both screen sides are at most 800 px.
     */
    public static int smallScreenSpacing = 100;

    public FloatMenu(Context context) {
    }

    /**
     * Returns null for a null, missing or directory file, so callers get a null bitmap instead of
     * an exception.
     */
    private static Bitmap loadIconBitmap(Context context, File file) {
        Bitmap bitmap = null;
        if (file != null && file.exists() && !file.isDirectory()) {
            bitmap = BitmapCache.loadBitmap(context, file.getAbsolutePath());
        }
        return bitmap;
    }

    String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nnfe) {
        }
        return (String) pm.getApplicationLabel(info);
    }

    public static void monitorIconVisibility(ImageView imageView) {
        Handler tempHandler = new VisibilityHandler(imageView);
        // The check runs on the shared TaskExecutor rather than the caller's thread, with the
        // handler passed along for its result.
        TaskExecutor.getInstance().execute(new IconVisibilityTask(imageView, tempHandler));
    }

    public PopupWindow showMenu(Activity host, int[] clickPosition, String fromId, String gameId) {
        try {
            // Built only on the first call; later calls reuse it with the first call's click
            // position, fromId and gameId.
            if (container == null) {
                container = buildMenuLayout(host, clickPosition, fromId, gameId);
            }
            LinearLayout linearLayout = new LinearLayout(host);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int width = FloatWindowManager.getWindowManager(host).getDefaultDisplay().getWidth();
            new ViewGroup.LayoutParams(10, -1);
            new ViewGroup.LayoutParams(3, -1);
            new ImageView(host);
            new ImageView(host);
            // Background follows which half of the screen the icon is on: with width 1080 and x
            // 600, 600 - 540 = 60 > 0 picks the right-hand header.
            if (clickPosition[0] - (width / 2) > 0) {
                container.setBackgroundResource(host.getResources().getIdentifier("kkk_window_header_r", "drawable", host.getPackageName()));
            } else {
                container.setBackgroundResource(host.getResources().getIdentifier("kkk_window_header_l", "drawable", host.getPackageName()));
            }

            linearLayout.addView(container);
            // A new PopupWindow replaces the field on each call; the caller is responsible for
            // showing it.
            popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            // Not focusable, no background and not outside-touchable, so touches outside the popup
            // do not dismiss it.
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(false);
            linearLayout.setFocusable(true);
            linearLayout.setFocusableInTouchMode(true);
            linearLayout.setOnKeyListener(new FloatMenuKeyListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception occurred above, this returns whatever popupWindow held before, possibly
        // null.
        return popupWindow;
    }

    public LinearLayout buildMenuLayout(Activity host, int[] clickPosition, String fromId, String gameId) {
        LinearLayout linearLayout = null;
        try {
            linearLayout = new LinearLayout(host);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            List<BannerItem> banners = KkkService.getGameConfig(host).bannerList;
            // bannerList must be non-null; otherwise the exception is caught and the empty row is
            // returned.
            for (int i = 0; i < banners.size(); i++) {
                BannerItem item = banners.get(i);
                if (item.view.equals("0")) {
                    RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(host).inflate(ResourceIds.getResourceId(host, "kkk_float_icon", "layout"), null);
                    ImageView imgBtn = (ImageView) itemView.findViewById(ResourceIds.getResourceId(host, "kkk_float_icon", "id"));
                    ImageView imgDot = (ImageView) itemView.findViewById(ResourceIds.getResourceId(host, "kkk_float_dot", "id"));
                    String imgPath1 = banners.get(i).img;
                    String imgPath2 = banners.get(i).img2;

                    // Cache files are keyed by banner index and path, so indices count skipped
                    // banners too.
                    File iconFile = SdCardFiles.getCacheFile(i, imgPath1);
                    File iconSelectedFile = SdCardFiles.getCacheFile(i, imgPath2);
                    Bitmap iconBitmap = loadIconBitmap(host, iconFile);
                    imgBtn.setImageDrawable(SdkUtils.createBitmapStateDrawable(host, iconBitmap, loadIconBitmap(host, iconSelectedFile)));

                    int screenWidth = DeviceInfo.getScreenWidth(host);
                    int screenHeight = DeviceInfo.getScreenHeight(host);
                    // Example for a 120 px icon: on a small screen 120/4*3 = 90 px plus 5 dp goes
                    // to smallScreenSpacing; otherwise 120 px plus 5 dp goes to iconSpacing. With
                    // several icons the last one with a bitmap decides.
                    if (iconBitmap != null && screenWidth <= 800 && screenHeight <= 800) {
                        smallScreenSpacing = iconBitmap.getHeight() / 4 * 3 + DensityUtil.dpToPx(host, 5);
                    } else if (iconBitmap != null) {
                        iconSpacing = iconBitmap.getHeight() + DensityUtil.dpToPx(host, 5);
                    }

                    // Only the gift-pack item gets its badge dot checked.
                    if (item.name.equals("礼包")) {
                        monitorIconVisibility(imgDot);
                    }

                    // The tag counts only added icons, so it differs from the banner index when
                    // some banners are skipped.
                    imgBtn.setTag(Integer.valueOf(iconCount));
                    imgBtn.setOnClickListener(new FloatMenuClickListener(this,item,host,imgBtn,fromId,gameId));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtil.dpToPx(host, 2);
                    layoutParams.bottomMargin = DensityUtil.dpToPx(host, 2);
                    layoutParams.leftMargin = DensityUtil.dpToPx(host, 5);
                    layoutParams.rightMargin = DensityUtil.dpToPx(host, 5);
                    linearLayout.addView(itemView, layoutParams);
                    iconCount = iconCount+1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return linearLayout;
    }

}
