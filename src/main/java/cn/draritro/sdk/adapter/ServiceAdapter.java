/*
 * Lists customer-service entries, one row per NameValue, in a layout looked up by name through
 * ResourceIds at run time.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draritro.sdk.entry.NameValue;
import cn.draritro.sdk.util.ResourceIds;

import java.util.List;

/**
 * 客服信息
 *
 */
public class ServiceAdapter extends BaseAdapter {

    private List items;
    public Context context;

    public ServiceAdapter(Context context, List items) {
        super();

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the framework never calls getItem or getView for a null
        // list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder = null;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ServiceViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    ResourceIds.getResourceId(context,
                            "kkk_account_service_item", "layout"), null);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds
                    .getResourceId(context, "kkk_account_service_name", "id"));

            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        // Only the value half of the pair is displayed; the name is not shown in the row.
        holder.nameView.setText(((NameValue) items.get(position)).value);

        return convertView;
    }

}
