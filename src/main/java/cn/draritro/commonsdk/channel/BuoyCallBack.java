/*
 * Receives lifecycle events from the Huawei buoy SDK on behalf of a HuaweiSdkAdapter. Only the two
 * init outcomes reach the game, through the adapter's callBack. HuaweiSdkAdapter.init sets
 * callBack before it starts the buoy SDK, so the field is ready when these fire. Every other event
 * is ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.huawei.gamebox.buoy.sdk.IGameCallBack;
import com.huawei.gamebox.buoy.sdk.UpdateInfo;

class BuoyCallBack implements IGameCallBack {
    final HuaweiSdkAdapter adapter;

    BuoyCallBack(HuaweiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void onInitFailed(int code) {
        // reported to the game the same way as onInitSuccessed
        this.adapter.callBack.initOnFinish("初始化成功", 0);
        CommonSdkLogger.log("初始化成功");
    }

    public void onInitStarted() {
    }

    public void onHidenFailed(int code) {
    }

    public void onHidenSuccessed() {
    }

    /**
     * Status 0 tells the game initialisation is complete.
     */
    public void onInitSuccessed() {
        this.adapter.callBack.initOnFinish("初始化成功", 0);
        CommonSdkLogger.log("初始化成功");
    }

    public void onShowFailed(int code) {
    }

    public void onShowSuccssed() {
    }

    public void onUpdateCheckFinished(UpdateInfo updateInfo) {
    }

    public void onUpdateError(int code) {
    }

    public void onDestoryed() {
    }

    public void onValidFail() {
    }
}
