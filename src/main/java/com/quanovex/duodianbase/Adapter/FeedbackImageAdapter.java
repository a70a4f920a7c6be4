/*
 * Backs a GridView of picked images, each with a remove button, over a list shared with the
 * caller. getView tags the image and remove views with their position. setImage either finds the
 * bitmap in an LRU cache keyed by item id or decodes it on a five-thread pool and stores it there,
 * and in both cases it posts a message whose handler sets the bitmap on the view. Removing an item
 * evicts its bitmap, drops it from the list and lets notifyDataSetChanged resize the grid for up
 * to three columns.
 */
package com.quanovex.duodianbase.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.obj.ImageData;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.ScreenInfo;
import com.lib.Tool.Image.UnitConversion;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedbackImageAdapter extends BaseAdapter {


    ExecutorService executorService;

    List<ImageData> dataList;
    Context context;
    GridView gridView;
    LayoutInflater layoutInflater;
    ImageData data;
    View currentEditing;
    Thread thread;
    LruCache<Long, Bitmap> bitmapCache;
    /**
     * Runs on the looper of the thread that built the adapter. It reads the view's position tag at
     * delivery time, so a recycled view shows the bitmap for the position it holds now. A position
     * past the list end, as after a removal, is ignored. If the bitmap was evicted meanwhile, get
     * returns null and the image is cleared.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message message) {
            ImageView view = (ImageView) message.obj;
            int position = getViewPositionTag(view);
            if (position >= dataList.size()) {
                return false;
            }
            long itemId = dataList.get(position).getId();
            view.setImageBitmap(bitmapCache.get(itemId));
            return false;
        }
    });

    public FeedbackImageAdapter(List<ImageData> dataList, Context context, GridView gridView) {
        this.dataList = dataList;
        this.context = context;
        this.gridView = gridView;
        this.layoutInflater = LayoutInflater.from(context);
        executorService = Executors.newFixedThreadPool(5);

        ActivityManager activity = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One eighth of the app's memory class, in bytes: for example, 128 MB gives 128 * 1024 *
        // 1024 / 8 = 16,777,216.
        int cacheSize = activity.getMemoryClass() * 1024 * 1024 / 8;

        ScreenInfo.loadScreenInfo(context);
        bitmapCache = new LruCache<Long, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Long key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * Swaps the list without notifying; notifyDataSetChanged must follow so that the grid resizes
     * and redraws.
     */
    public void setDataList(List<ImageData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        data = dataList.get(position);

        ViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.base_list_item_add_img, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.list_item_add_img_iv_image);
            holder.remove = convertView.findViewById(R.id.list_item_add_img_iv_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are reset on every bind because recycled views still carry their old position. The
        // handler and the remove listener read these tags later instead of capturing position.
        setViewPositionTag(holder.image, position);
        setViewPositionTag(holder.remove, position);

        setImage(holder.image);

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem(getViewPositionTag(view));
            }
        });

        return convertView;
    }

    private void setImage(final View view) {

        int position = getViewPositionTag(view);
        final long itemId = dataList.get(position).getId();
        final String path = dataList.get(position).getPath();
        // A cache miss decodes on the pool and then posts, while a hit posts at once, so the
        // bitmap is always set through the handler. Two binds before the first decode finishes
        // each submit a decode, and the later put replaces the earlier one.
        if (bitmapCache.get(itemId) == null) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    bitmapCache.put(itemId, BitmapUtil.getBitmapWithScaleToScreen(path, 5));
                    message.obj = view;
                    handler.sendMessage(message);
                }
            });
        } else {
            Message message = new Message();
            message.obj = view;
            handler.sendMessage(message);
        }

    }

    private void setViewPositionTag(View view, int position) {
        view.setTag(position);
    }

    private int getViewPositionTag(View view) {
        return (int) view.getTag();
    }

    /**
     * The cache entry is evicted first because getItemId needs the item still in the list at that
     * position.
     */
    private void removeItem(int position) {
        bitmapCache.remove(getItemId(position));
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Layout params are changed in place before super notifies, so the grid's column count and
        // width already fit the new count when it rebinds.
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Widths grow by 76 dp per column: 70, 146, 222. Only the 0 case hides the grid.
        // Counts above 3 leave the grid as it was.
        switch (getCount()) {
            case 0:
                gridView.setVisibility(View.GONE);
                gridView.setNumColumns(0);
                layoutParams.width = UnitConversion.dip2px(context, 0);
                break;
            case 1:
                gridView.setVisibility(View.VISIBLE);
                gridView.setNumColumns(1);
                layoutParams.width = UnitConversion.dip2px(context, 70);
                break;
            case 2:
                gridView.setVisibility(View.VISIBLE);
                gridView.setNumColumns(2);
                layoutParams.width = UnitConversion.dip2px(context, 146);
                break;
            case 3:
                gridView.setVisibility(View.VISIBLE);
                gridView.setNumColumns(3);
                layoutParams.width = UnitConversion.dip2px(context, 222);
                break;
        }
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView image;
        ImageView remove;
    }

}
