/*
 * Lists the user names of stored login credentials, showing at most the first three entries.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.draritro.sdk.entry.LoginCredentials;

import java.util.List;

public class PreviewListAdapter extends BaseAdapter {

    private Context context = null;

    private List items;

    public PreviewListAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Caps the count at 3: a list of 5 gives 3 rows, a list of 2 gives 2, and null gives 0.
        // getItem itself has no cap.
        return items == null ? 0 : (items.size() > 3 ? 3 : items.size());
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
        TextItemView item = null;

        // Each call builds a new TextItemView and puts the entry's user name in its title.
        item = new TextItemView(context);
        item.titleView.setText(((LoginCredentials) items.get(position))
                .getUserName());
        return item;
    }
}
