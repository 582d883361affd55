/*
 * Floating draggable icon placed in a window through the window manager: the constructor inflates
 * an icon and a dot image, starts a background check that toggles the dot, and schedules the
 * delayed hide task. A separate touch listener writes finger positions into the package-visible
 * fields, and this class turns them into window coordinates, snapping to the nearer side edge on
 * release. Clicks are debounced and forwarded to FloatWindowManager with the icon's screen
 * position. setWindowParams must be called before any move, since every position update writes
 * into windowParams.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draritro.sdk.FloatWindowManager;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.ClickStats;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.ResourceIds;

public class FloatIcon extends LinearLayout {
    private long lastClickTime;
    /**
     * Static, so it is shared by every instance and read by the touch listener and readFlag; the
     * activity of the most recently constructed icon wins.
     */
    static Activity hostActivity;
    ImageView iconImage;
    int screenWidth;
    WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;

    public static int iconSize;
    float viewX;
    float viewY;

    public static int defaultIconSize;
    /**
     * Finger offset inside the view at touch down, subtracted in updateLayoutParams so the icon
     * keeps the same point under the finger while dragging.
     */
    float touchOffsetX;
    float touchOffsetY;
    ImageView dotImage;


    /**
     * Raw screen position at touch down; compared with viewX/viewY to tell a drag from a tap.
     */
    float downRawX;
    float downRawY;

    private String fromId;
    private String gameId;

    boolean countingDown;
    /**
     * Reset to 10 by the touch listener on every touch down.
     */
    int countdown = 10;

    public FloatIcon(Activity activity, String fromId, String gameId) {
        super(activity);

        try {
            hostActivity = activity;
            this.fromId = fromId;
            this.gameId = gameId;
            windowManager = FloatWindowManager.getWindowManager(activity);
            // Both statics are overwritten by every new instance.
            defaultIconSize = iconSize = DensityUtil.dpToPx(activity, 42);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View iconContainer = inflater.inflate(ResourceIds.getResourceId(activity, "kkk_icon", "layout"), null);
            iconImage = (ImageView) iconContainer.findViewById(ResourceIds.getResourceId(hostActivity, "kkk_icon", "id"));
            dotImage = (ImageView) iconContainer.findViewById(ResourceIds.getResourceId(hostActivity, "kkk_icon_dot", "id"));

            monitorIconVisibility(dotImage);
            hideAfterDelay(iconImage);
            addView(iconContainer);

            setOnClickListener(new FloatIconClickListener(this));
            setOnTouchListener(new FloatIconTouchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void snapToEdge(int screenWidth) {
        try {
            // Both branches snap the same way: the left half (viewX up to screenWidth/2, integer
            // division) goes to x 0, the rest to screenWidth; e.g. width 1080 and viewX 700 give
            // viewX 1080. When the release point equals the down point, neither branch runs and
            // nothing moves.
            if (downRawX > viewX) {
                if (viewX <= screenWidth / 2) {
                    viewX = 0.0f;
                } else {
                    viewX = screenWidth;
                }
                updateLayoutParams();
            } else if (downRawX < viewX) {
                if (viewX <= screenWidth / 2) {
                    viewX = 0.0f;
                } else {
                    viewX = screenWidth;
                }
                updateLayoutParams();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否有未领取的礼包，有则显示该视图，否则隐藏
     */
    public static void monitorIconVisibility(ImageView imageView) {
        Handler tempHandler = new IconVisibilityHandler(imageView);
        TaskExecutor.getInstance().execute(new IconVisibilityChecker(imageView, tempHandler));
    }


    protected static boolean readFlag(String name) {
        SharedPreferences pf = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        // The key concatenates "3k", the current session id and name, so flags are kept per
        // session and unset ones read as false; currentAccount must be non-null.
        return pf.getBoolean("3k" + KkkService.currentAccount.sessionId + name, false);
    }

    final void onIconClick() {
        try {
            int[] clickPosition = new int[2];
            getLocationOnScreen(clickPosition);
            ClickStats.recordEvent(hostActivity, "浮标点击");
            // Clicks within 500 ms of the last forwarded one are dropped, e.g. clicks at 1000 ms
            // and 1400 ms forward only the first; the statistics event above is still recorded for
            // both.
            if (System.currentTimeMillis() - lastClickTime <= 500) return;
            FloatWindowManager.onSuspendClick(hostActivity,clickPosition,iconImage,fromId,gameId);
            // Set only after the forward succeeds, so a click whose forward throws does not start
            // the debounce window.
            lastClickTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideAfterDelay(ImageView imageView) {
        // While countingDown is true no task is posted, so a touch down during a running countdown
        // only resets countdown to 10.
        if (!countingDown){
            imageView.postDelayed(new FloatIconHideTask(this,imageView),1000L);
        }
    }

    final void updateLayoutParams() {
        try {
            // Example: a finger at raw x 300 that went down 20 px inside the view gives window x
            // 280.
            windowParams.x = (int) (viewX - touchOffsetX);
            windowParams.y = (int) (viewY - touchOffsetY);
            windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveTo(int x, int y){
        try {
            windowParams.x = x;
            windowParams.y = y-1;
            windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWindowParams(WindowManager.LayoutParams params){
        try {
            // Stores the reference, not a copy, so later x/y writes also change the caller's
            // params object.
            windowParams = params;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
