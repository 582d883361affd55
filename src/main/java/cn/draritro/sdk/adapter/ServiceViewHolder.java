/*
 * Caches the single text view of a service row, kept as that row's tag.
 */
package cn.draritro.sdk.adapter;

import android.widget.TextView;

class ServiceViewHolder {
    final ServiceAdapter adapter;
    TextView nameView;

    ServiceViewHolder(ServiceAdapter adapter) {
        this.adapter = adapter;
    }
}
