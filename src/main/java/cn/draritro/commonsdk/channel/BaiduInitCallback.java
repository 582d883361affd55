/*
 * Forwards the Baidu SDK init result to the stored callback: code 0 becomes success with 0, and
 * every other code becomes failure with -1.
 */
package cn.draritro.commonsdk.channel;

import com.baidu.gamesdk.IResponse;

class BaiduInitCallback implements IResponse {
    final BaiduSdk owner;

    BaiduInitCallback(BaiduSdk owner) {
        this.owner = owner;
    }

    public void handleInitResult(int resultCode, String resultMsg,
                                 Void extraData) {
        switch (resultCode) {
            case 0:
                // Requires owner.callBack, which BaiduSdk.init sets before it calls
                // BDGameSDK.init.
                owner.callBack.initOnFinish("初始化成功", 0);
                break;
            default:
                owner.callBack.initOnFinish("初始化失败", -1);
                break;
        }
    }

    @Override
    public void onResponse(int code, String msg, Object data) {
        handleInitResult(code, msg, (Void) data);
    }
}
