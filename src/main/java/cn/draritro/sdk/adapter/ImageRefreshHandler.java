/*
 * Refreshes an ImageAdapter's list only when a message's arg1 equals the position field inherited
 * from ImageHandler; other messages are ignored.
 */
package cn.draritro.sdk.adapter;

import android.os.Message;

import cn.draritro.sdk.util.ImageHandler;

class ImageRefreshHandler extends ImageHandler {

    final ImageAdapter adapter;

    ImageRefreshHandler(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == this.position)
            adapter.notifyDataSetChanged();
    }

}
