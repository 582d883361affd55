/*
 * Reacts to a Baidu session-invalid notice: only result code 0 is handled, by logging and sending
 * ReloginOnFinish with code 3, and other codes are ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CommonSdkLogger;

import com.baidu.gamesdk.IResponse;

 class BaiduSessionInvalidListener implements
        IResponse {
     final BaiduSdk owner;

    BaiduSessionInvalidListener(BaiduSdk owner) {
        this.owner = owner;
    }

    public void handleSessionInvalid(int resultCode, String resultMsg,
                                     Void extraData) {
        switch (resultCode) {
            case 0:
                CommonSdkLogger.log("setSessionInvalidListener 用户回话失效");
                // Requires owner.callBack to have been set by BaiduSdk.init.
                owner.callBack.ReloginOnFinish("切换账号成功", 3);
                break;
        }
    }

    @Override
    public void onResponse(int code, String msg, Object data) {
        // The Void cast passes only for null data; other values throw ClassCastException.
        handleSessionInvalid(code, msg, (Void) data);
    }

}
