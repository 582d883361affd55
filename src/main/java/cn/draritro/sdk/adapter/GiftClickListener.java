/*
 * Handles a press on a claim button: it starts the claim through the adapter, then records in
 * default shared preferences that this session pressed claim for this gift code.
 */
package cn.draritro.sdk.adapter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.GiftItem;

class GiftClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final GiftItem gift;

    GiftClickListener(GiftAdapter adapter, GiftItem gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        adapter.receiveGift(gift);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(adapter.activity);
        SharedPreferences.Editor editor = sp.edit();
        // The key is "3k" + session id + gift code, written at once, before the claim result
        // arrives.
        editor.putBoolean(
                "3k" + KkkService.currentAccount.sessionId + gift.code, true);
        editor.commit();
    }
}
