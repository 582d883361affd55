/*
 * Supplies one ImageView per list entry, each entry cast to a String and handed to an ImageLoader
 * created from the context and mode. The constructor registers a handler on that loader before any
 * view is requested. getView uses the loader's bitmap when one comes back and stretches it to fill
 * the view. When none comes back, it shows a nine-patch placeholder background instead.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.draritro.sdk.util.BitmapCache;
import cn.draritro.sdk.util.ImageHandler;
import cn.draritro.sdk.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private ImageLoader loader;
    private int size;

    private ImageHandler handler = new ImageRefreshHandler(this);


    public ImageAdapter(Context context, List items, int size, int mode) {
        super();
        this.context = context;
        // A null or empty list is swapped for a new empty list, so getCount returns 0 instead of
        // failing. A non-empty list is kept by reference.
        if (items == null || items.size() < 1) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
        this.size = size;
        loader = ImageLoader.create(this.context, mode);
        // The handler's position field receives the size value here, not a list index.
        handler.position = size;
        loader.addListener(handler);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be an ImageView; any other type throws ClassCastException.
        ImageView imageview = (ImageView) convertView;
        if (imageview == null) {
            imageview = new ImageView(context);
        }
        // 取图片
        Bitmap bitmap = loader.loadBitmap((String) items.get(position), size, position, 2);
        if (bitmap != null) {
            imageview.setImageBitmap(bitmap);
            // 指定全屏填充ImageView
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // 依据图片比例等比缩放
            imageview.setLayoutParams(loader.getLayoutParams());
            // FIT_CENTER together with the loader's layout params sizes the placeholder case.
            imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 指定默认图
            imageview.setImageDrawable(null);
            imageview.setBackgroundDrawable(BitmapCache.loadNinePatch(context, "kkk_default_big.png"));
        }

        return imageview;
    }

}
