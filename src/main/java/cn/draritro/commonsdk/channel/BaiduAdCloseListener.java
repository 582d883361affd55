/*
 * Listens for the Baidu SDK ad page's close callback, keeping the BaiduSdk instance it was built
 * for.
 */
package cn.draritro.commonsdk.channel;

import com.baidu.gamesdk.ActivityAdPage;

 class BaiduAdCloseListener implements
        ActivityAdPage.Listener {
     final BaiduSdk owner;

    BaiduAdCloseListener(BaiduSdk owner) {
        this.owner = owner;
    }

    /**
     * Called by the Baidu SDK when the ad page closes; the body is empty.
     */
    @Override
    public void onClose() {

    }
}
