/*
 * Backs a list of share records: each row is inflated once, its six child views are cached in a
 * ViewHolder stored as the row's tag, and every getView call refills them from the ShareDetail at
 * that position. The data list is held by reference, so setDataList swaps it and getCount and
 * getItem then read the new list. Created dates are taken as seconds since the epoch and shown
 * with the "yyyy-MM-dd HH:mm" pattern.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.obj.ShareDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareMasterAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One formatter serves every row; it uses the device's default locale and time zone, so the
     * same timestamp prints differently in different zones.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private View mContentView;
    private List<ShareDetail> mDataList;

    /**
     * Only replaces the reference; the list view redraws only after notifyDataSetChanged is called
     * on this adapter.
     */
    public void setDataList(List<ShareDetail> datalist) {
        this.mDataList = datalist;
    }

    public List<ShareDetail> getDataList() {
        return this.mDataList;
    }

    public ShareMasterAdapter(Context context, List<ShareDetail> datalist) {
        this.mContext = context;
        this.mDataList = datalist;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return this.mDataList.size();
    }

    @Override
    public ShareDetail getItem(int position) {
        return this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids carry no row identity.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up once; otherwise the cached holder is reused.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.base_list_item_share_master, null);
            viewHolder.image = (SimpleDraweeView)convertView.findViewById(R.id.list_item_share_master_share_img);
            viewHolder.title = (TextView)convertView.findViewById(R.id.list_item_share_master_share_title);
            viewHolder.createDate = (TextView)convertView.findViewById(R.id.list_item_share_master_share_time);
            viewHolder.peopleCount = (TextView)convertView.findViewById(R.id.list_item_share_master_read_people);
            viewHolder.readCount = (TextView)convertView.findViewById(R.id.list_item_share_master_read_count);
            viewHolder.shareCount = (TextView)convertView.findViewById(R.id.list_item_share_master_share_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShareDetail detail = this.getItem(position);
        // When the item is null nothing is set, so a recycled row keeps the texts and image of
        // whatever it showed before.
        if(detail != null) {
            // The cast to long comes before the multiply so that large second counts do not
            // overflow int, e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms, far above the int
            // maximum.
            Date date = new Date(((long)detail.getCreateDate()) * 1000);
            String strDate = this.mDateFormat.format(date);
            String imgUrl = detail.getImgurl();
            // A null URL becomes "" so Uri.parse always receives a string.
            if(imgUrl == null) {
                imgUrl = "";
            }
            Uri imgUri = Uri.parse(imgUrl);
            viewHolder.image.setImageURI(imgUri);

            // A null title is cleared to "" so a recycled row does not keep the previous item's
            // title.
            if(detail.getTitle() != null) {
                viewHolder.title.setText(detail.getTitle());
            } else {
                viewHolder.title.setText("");
            }
            viewHolder.createDate.setText(strDate);
            // Concatenating with "" turns the count into a String, so setText treats it as text
            // whatever numeric type the getter returns.
            viewHolder.peopleCount.setText(""+detail.getPeopleCount());
            viewHolder.readCount.setText(""+detail.getReadCount());
            viewHolder.shareCount.setText(""+detail.getShareCount());
        }
        return convertView;
    }

    /**
     * Caches the findViewById results so reused rows skip the lookups.
     */
    private static class ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView createDate;
        TextView peopleCount;
        TextView readCount;
        TextView shareCount;
    }
}
