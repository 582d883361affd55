/*
 * Turns the result of the UC SDK exit dialog into the common exitViewOnFinish callback. callback
 * casts the data to a String, and handleExit maps the code.
 */
package cn.draritro.commonsdk.channel;

import cn.uc.gamesdk.UCCallbackListener;

class ExitListener implements UCCallbackListener {
    final UcSdkImpl adapter;

    ExitListener(UcSdkImpl adapter) {
        this.adapter = adapter;
    }


    /**
     * Code -703 reports "continue game" with -1 and code -702 reports "game exit" with 0. Any
     * other code sends nothing, and msg is not used.
     */
    public void handleExit(int code, String msg) {
        if (-703 == code) {
            adapter.callBack.exitViewOnFinish("继续游戏", -1);
        } else if (-702 == code) {
            adapter.callBack.exitViewOnFinish("游戏退出", 0);
        }

    }

    public void callback(int code, Object data) {
        handleExit(code, (String) data);
    }
}
