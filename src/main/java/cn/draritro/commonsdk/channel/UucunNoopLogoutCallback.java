/*
 * An SDK callback whose result handler does nothing, so a finished call sends no report to the
 * game.
 */
package cn.draritro.commonsdk.channel;

import com.uucun.android.passport.openApi.SdkCallback;

class UucunNoopLogoutCallback extends SdkCallback {
    final UucunAdapter adapter;

    UucunNoopLogoutCallback(UucunAdapter uucunAdapter) {

        adapter =uucunAdapter;
    }

    @Override
    public void onResult(boolean isSuccess) {
    }
}
