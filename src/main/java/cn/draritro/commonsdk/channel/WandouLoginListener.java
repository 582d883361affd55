/*
 * Handles the Wandou login result. A cancel reports code 2 and a missing player reports -1.
 * Otherwise the current player is stored in WandouAdapter.player, the game is told through
 * LoginHelper, and the session report starts.
 */
package cn.draritro.commonsdk.channel;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import cn.draritro.commonsdk.util.CommonSdkLogger;
import cn.draritro.commonsdk.util.LoginHelper;

class WandouLoginListener implements OnLoginFinishedListener {
    final WandouAdapter adapter;
    WandouLoginListener(WandouAdapter wandouAdapter) {

        adapter =wandouAdapter;
    }

    @Override
    public void onLoginFinished(LoginFinishType loginFinishType, UnverifiedPlayer unverifiedPlayer) {
        System.out.println("name="+loginFinishType.name());
        // Matches on the enum constant's name, so only CANCEL counts as a cancel. Every other type
        // goes on to the player check.
        if ("CANCEL".equals(loginFinishType.name())) {
            adapter.notifyLoginResult(2);
            return;
        }
        if (unverifiedPlayer != null) {
            // The stored player comes from getCurrentPlayerInfo. unverifiedPlayer is only tested
            // for null.
            WandouAdapter.player = adapter.gamesApi.getCurrentPlayerInfo();
            CommonSdkLogger.log("player"+WandouAdapter.player.getId());
            LoginHelper.onLoginSuccess(adapter.activity, WandouAdapter.player.getId(),WandouAdapter.player.getNick(), "wandou", adapter.callback);
            // Runs after LoginHelper, with the same player id.
            adapter.submitSession(WandouAdapter.player.getId());
        }else{
        adapter.notifyLoginResult(-1);}
    }

}
