/*
 * Caches the three views of one claimable-gift row, kept as that row's tag by GiftAdapter.
 */
package cn.draritro.sdk.adapter;

import android.widget.Button;
import android.widget.TextView;

class GiftViewHolder {
    TextView nameView;
    TextView dateView;
    Button receiveButton;
    final GiftAdapter adapter;

    GiftViewHolder(GiftAdapter adapter) {
        this.adapter = adapter;
    }
}
