/*
 * Backs the list of claimable gifts; each row shows a gift's name and expiry and has a claim
 * button. Pressing the button runs GiftClickListener, which calls receiveGift. That method posts a
 * GiftFetchTask to the shared TaskExecutor, and the task's result comes back through a
 * GiftReceiveHandler.
 */
package cn.draritro.sdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.draritro.sdk.entry.GiftItem;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.ResourceIds;
import cn.draritro.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包
 *
 */
public class GiftAdapter extends BaseAdapter {

	/**
	 * Starts empty so a null constructor argument still gives a working list; otherwise the
	 * caller's own list object is used, not a copy.
	 */
	private List gifts = new ArrayList();
    Activity activity;

    public GiftAdapter(Activity activity, ArrayList gifts) {
        super();

        this.activity = activity;

        if (gifts != null) {
            this.gifts = gifts;
        }
    }

    protected void receiveGift(GiftItem item) {
        // Created here, on the thread that handled the click, so the result message is delivered
        // to that thread's looper rather than to the worker thread.
        Handler handler = new GiftReceiveHandler(this);

        TaskExecutor.getInstance().execute(new GiftFetchTask(this, item,
                handler));
    }

    public void appendGifts(ArrayList newGifts) {
        // Appends into the same list the constructor received. A null or empty page means there is
        // nothing more to load, so the user is told the end was reached.
        if (newGifts != null && newGifts.size() >= 1) {
            gifts.addAll(newGifts);
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast(activity, "亲，已经到底了~~");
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
        GiftViewHolder holder = null;
        if (convertView == null) {
            holder = new GiftViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(
                    ResourceIds.getResourceId(activity,
                            "kkk_account_gift_item", "layout"), null);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds
                    .getResourceId(activity, "kkk_gift_name", "id"));
            holder.dateView = (TextView) convertView.findViewById(ResourceIds
                    .getResourceId(activity, "kkk_gift_date_detial", "id"));
            holder.receiveButton = (Button) convertView
                    .findViewById(ResourceIds.getResourceId(activity,
                            "kkk_gift_recive", "id"));
            convertView.setPadding(0, DensityUtil.dpToPx(activity, 15), 0,
                    DensityUtil.dpToPx(activity, 15));

            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        GiftItem item = (GiftItem) gifts.get(position);

        holder.nameView.setText(item.name);
        holder.dateView.setText(item.expiry);
        // Set on every bind because a recycled row still holds its previous item's listener. For
        // example, a row reused for position 7 would otherwise claim the gift from its old
        // position.
        holder.receiveButton.setOnClickListener(new GiftClickListener(this,
                item));

        return convertView;
    }

}
