/*
 * Backs the list of claimed gifts, showing each gift's name, code and expiry. Long-pressing the
 * code copies it through CodeCopyListener. It reads the same GiftItem type as GiftAdapter but uses
 * its own row layout.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draritro.sdk.entry.GiftItem;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.ResourceIds;

import java.util.ArrayList;

/**
 * 已领取礼包
 *
 */
public class MyGiftAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the caller's list reference directly; it may be null, in which case getCount reports
     * zero.
     */
    private ArrayList gifts;

    public MyGiftAdapter(Context context, ArrayList gifts) {
        super();

        this.context = context;
        this.gifts = gifts;
    }

    public void appendItems(ArrayList newGifts) {
        // Unlike GiftAdapter.appendGifts, a null or empty page is ignored silently, with no toast.
        if (newGifts != null && newGifts.size() >= 1) {
            gifts.addAll(newGifts);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGiftViewHolder holder = null;
        if (convertView == null) {
            holder = new MyGiftViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    ResourceIds.getResourceId(context,
                            "kkk_account_gift_myitem", "layout"), null);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds
                    .getResourceId(context, "kkk_gift_name", "id"));
            holder.codeView = (TextView) convertView.findViewById(ResourceIds
                    .getResourceId(context, "kkk_account_gift_code", "id"));
            holder.timeView = (TextView) convertView.findViewById(ResourceIds
                    .getResourceId(context, "kkk_account_gift_time", "id"));
            // Only 5dp of bottom padding separates rows here, against 15dp top and bottom in the
            // claimable list.
            convertView.setPadding(0, 0, 0, DensityUtil.dpToPx(context, 5));

            convertView.setTag(holder);
        } else {
            holder = (MyGiftViewHolder) convertView.getTag();
        }

        holder.nameView.setText(((GiftItem) gifts.get(position)).name);
        holder.timeView.setText(((GiftItem) gifts.get(position)).expiry);
        // The code is read on each bind and the long-press listener replaced, so a recycled row
        // copies the code it now shows, not the code it first displayed.
        String code = ((GiftItem) gifts.get(position)).code;
        holder.codeView.setText(code);
        holder.codeView.setOnLongClickListener(new CodeCopyListener(this, code));

        return convertView;
    }
}
