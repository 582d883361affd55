/*
 * Receives the UC SDK's exit result when release shuts the SDK down. callback casts the data to a
 * String, and onExitEvent ignores both values.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class DestroyExitListener
        implements UCCallbackListener {
    DestroyExitListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void onExitEvent(int code, String msg) {
    }

    public void callback(int code, Object data) {
        onExitEvent(code, (String) data);
    }
}
