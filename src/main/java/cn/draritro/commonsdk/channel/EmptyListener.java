/*
 * Supplies an SDK listener that accepts any result, including null, and does nothing with it.
 */
package cn.draritro.commonsdk.channel;

import com.plugin.interfaces.SDKListener;

class EmptyListener implements SDKListener {
    final DdleChannel channel;

    EmptyListener(DdleChannel channel) {
        this.channel = channel;
    }

    public void onFinish(Object result) {
    }
}
