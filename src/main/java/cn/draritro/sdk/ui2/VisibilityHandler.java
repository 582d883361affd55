/*
 * Shows its image view on message 0 and sets it to GONE for any other what value, using the same 0
 * and 1 convention as IconVisibilityHandler.
 */
package cn.draritro.sdk.ui2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

final class VisibilityHandler extends Handler {
    final ImageView imageView;

    VisibilityHandler(ImageView view) {
        this.imageView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
