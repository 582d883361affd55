/*
 * Handles the UC SDK init result for UcSdkImpl.init. On code 0 it creates the float button, writes
 * its position into UcSdkImpl's static floatX and floatY from the init info's location, shows the
 * button and reports success. Any other code reports failure with -1. The stored coordinates are
 * reused later by UcSdkImpl.showFloatView.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.Logger;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

class InitListener
        implements UCCallbackListener {
    InitListener(UcSdkImpl adapter, Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack commonSdkCallBack) {
        this.adapter = adapter;
        this.activity = activity;
        this.initInfo = commonSdkInitInfo;
        this.callBack = commonSdkCallBack;
    }

    final UcSdkImpl adapter;
    final Activity activity;
    final CommonSdkInitInfo initInfo;
    final CommonSdkCallBack callBack;


    public void handleResult(int code, String msg) {
        switch (code) {
            case 0: //初始化成功
                adapter.createFloatButton(activity);
                try {

                    // Locations 1 to 7 set the coordinates; for example, 4 gives x=100, y=50.
                    // Cases 1 and 2 change only y and case 3 changes only x, so the other value
                    // keeps whatever it held before (0 at start). Any other location leaves both
                    // unchanged.
                    switch (initInfo.getLocation()) {
                        case 1:
                            UcSdkImpl.floatY = 50;

                            break;
                        case 2:
                            UcSdkImpl.floatY = 100;

                            break;
                        case 3:
                            UcSdkImpl.floatX = 100;

                            break;
                        case 4:
                            UcSdkImpl.floatX = 100;
                            UcSdkImpl.floatY = 50;

                            break;
                        case 5:
                            UcSdkImpl.floatX = 100;
                            UcSdkImpl.floatY = 100;

                            break;
                        case 6:
                            UcSdkImpl.floatX = 50;
                            UcSdkImpl.floatY = 0;
                            break;
                        case 7:
                            UcSdkImpl.floatX = 50;
                            UcSdkImpl.floatY = 100;
                            break;

                    }
                    Logger.log("x="+UcSdkImpl.floatX+" y="+UcSdkImpl.floatY);
                    UCGameSDK.defaultSDK().showFloatButton(activity, UcSdkImpl.floatX,  UcSdkImpl.floatY,true);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
                callBack.initOnFinish("初始化成功", 0);

                break;
            default: //初始化失败
                callBack.initOnFinish("初始化失败", -1);

        }
    }

    public void callback(int code, Object data) {
        handleResult(code, (String) data);
    }
}
