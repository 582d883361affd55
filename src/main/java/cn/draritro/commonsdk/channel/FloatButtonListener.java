/*
 * Receives float button events from the UC SDK once createFloatButton has registered it. callback
 * casts the data to a String, and onFloatEvent does nothing with it.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class FloatButtonListener
        implements UCCallbackListener {
    FloatButtonListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }

    final UcSdkImpl adapter;

    public void onFloatEvent(int code, String msg) {
    }

    public void callback(int code, Object data) {
        onFloatEvent(code, (String) data);
    }
}
