/*
 * Feeds a list view from SubmitItem records, each row showing a formatted time and the getSn value
 * as text. getView inflates the row layout only when no recycled view is offered. It caches the
 * two TextViews in a DataWrapper kept as the view tag, so reused rows skip the lookups. Rows are
 * display-only, and no click handling is set here.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.View.TimeUtils;
import com.lib.DrCOMWS.obj.SubmitItem;

import java.util.List;

public class SubmitHistoryAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<SubmitItem> mList;
    private Context context;

    public SubmitHistoryAdapter(Context context, List<SubmitItem> list) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataWrapper dataWrapper;

        // convertView is null when a row slot has nothing to recycle, and only then is the layout
        // inflated.
        if (convertView == null) {
            dataWrapper = new DataWrapper();

            convertView = mLayoutInflater.inflate(
                    R.layout.submit_history_item, null);
            dataWrapper.sbumitTime = (TextView) convertView
                    .findViewById(R.id.tv_submit_time);
            dataWrapper.submitNum = (TextView) convertView.findViewById(R.id.tv_submit_num);
            convertView.setTag(dataWrapper);

        } else {
            dataWrapper = (DataWrapper) convertView.getTag();
        }

        // The 1000L literal makes the product a long, so large values cannot wrap at the int limit
        // before formatting.
        dataWrapper.sbumitTime.setText(TimeUtils.stampToDate3(mList.get(position).getCdate() * 1000L));
        // getSn must not return null, because calling toString on null would throw here.
        dataWrapper.submitNum.setText(mList.get(position).getSn().toString());

        return convertView;
    }

    public final class DataWrapper {
        public TextView submitNum;
        public TextView sbumitTime;
    }
}
