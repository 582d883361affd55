/*
 * Applies a visibility decision sent as a message. A what value of 0 shows the image view, and any
 * other value, including 1, sets it to GONE. The no-argument Handler constructor ties handling to
 * the looper of the constructing thread.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

final class IconVisibilityHandler extends Handler {
    final ImageView imageView;

    IconVisibilityHandler(ImageView view) {
        this.imageView = view;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
