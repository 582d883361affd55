/*
 * Caches the name, code and time views of one claimed-gift row, kept as that row's tag.
 */
package cn.draritro.sdk.adapter;

import android.widget.TextView;

class MyGiftViewHolder {
    TextView nameView;
    TextView codeView;
    TextView timeView;
    final MyGiftAdapter adapter;

    MyGiftViewHolder(MyGiftAdapter adapter) {
        this.adapter = adapter;
    }
}
