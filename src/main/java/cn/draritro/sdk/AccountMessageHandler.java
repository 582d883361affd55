/*
 * Turns a message carrying a fetched game record into a detail screen on the account activity, but
 * only while the activity's loading dialog is still showing. The dialog is dismissed first,
 * msg.what becomes the detail view's code and msg.obj the game, and a null game gives a failure
 * toast instead.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.adapter.ImageAdapter;
import cn.draritro.sdk.entry.GameInfo;
import cn.draritro.sdk.ui2.GameDetailView;
import cn.draritro.sdk.util.SdkUtils;

class AccountMessageHandler extends Handler {

    final AccountActivity activity;

    AccountMessageHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after the dialog has closed is dropped entirely, so no screen is
        // pushed.
        if ((this.activity.loadingDialog != null)
                && (this.activity.loadingDialog.isShowing())) {
            this.activity.loadingDialog.dismiss();

            int code = msg.what;
            GameInfo game = (GameInfo) msg.obj;

            if (game != null) {
                this.activity.gameDetailView = new GameDetailView(
                        this.activity, this.activity.selectedItem, game, code);
                // The selected item's id must be a decimal string; any other value makes parseInt
                // throw on the UI thread.
                ImageAdapter adapter = new ImageAdapter(this.activity, game.images, Integer.parseInt(this.activity.selectedItem.id), 1);
                this.activity.gameDetailView.setScreenshots(adapter);
                this.activity.gameDetailView.setExtraClickListener(this.activity);
                this.activity.pushView(this.activity.gameDetailView);
            } else {
                SdkUtils.showToast(this.activity, "获取游戏信息失败");
            }
        }
    }
}
