/*
 * Gallery that paints a row of page dots over its bottom edge and moves exactly one item per
 * fling. draw renders the gallery first and then the dots, using two bitmaps loaded by name at
 * construction; the selected position gets the focused bitmap and all others the normal one.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class PageIndicatorGallery extends Gallery {

    private Bitmap focusedBitmap;
    private Bitmap normalBitmap;

    public PageIndicatorGallery(Context context) {
        super(context);

        focusedBitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("kkk_page_indicator_focused", "drawable", context.getPackageName()));
        normalBitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("kkk_page_indicator", "drawable", context.getPackageName()));
    }

    private void drawIndicators(Canvas canvas) {
        int count = getAdapter().getCount();
        // Nothing is drawn with an empty adapter or if either bitmap failed to load; getAdapter
        // itself must be non-null.
        if (count > 0 && focusedBitmap != null && normalBitmap != null) {
            int width = focusedBitmap.getWidth();
            int height = focusedBitmap.getHeight();
            int indexPosition = getSelectedItemPosition();

            // Centers count dots of the focused bitmap's width with 10 px gaps: view 600, dot 20,
            // count 3 gives (600 - 60 - 20) / 2 = 260; the top sits 10 px above the bottom edge.
            int left = (getWidth() - width * count - (count - 1) * 10) / 2;
            int top = getHeight() - height - 10;

            for (int i = 0; i < count; ++i) {
                if (i == indexPosition) {
                    canvas.drawBitmap(focusedBitmap, left, top, null);
                } else {
                    canvas.drawBitmap(normalBitmap, left, top, null);
                }
                left += width + 10;
            }
        }
    }

    private boolean isRightFling(final MotionEvent start, final MotionEvent end) {
        // Only X is compared; a purely vertical fling or equal X counts as not rightward.
        if (end.getX() > start.getX()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawIndicators(canvas);
    }

    @Override
    public boolean onFling(final MotionEvent start, final MotionEvent end, final float velocityX, final float velocityY) {
        // A fling becomes one DPAD key press, so velocity is ignored and exactly one item moves; a
        // rightward swipe maps to LEFT, the previous item. Returning true marks the fling as
        // handled.
        onKeyDown(isRightFling(start, end) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

}
