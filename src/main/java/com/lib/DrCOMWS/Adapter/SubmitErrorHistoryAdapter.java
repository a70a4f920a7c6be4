/*
 * Backs a list view with SubmitData records, showing each record's formatted time and a resend
 * control. getView inflates a row only when no recycled view is offered, caches its two TextViews
 * in a DataWrapper stored as the view tag, and reads them back from the tag on reuse. Tapping the
 * control passes the row position to the SubmitListener given at construction, and the caller maps
 * that position back to its own list.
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
import com.lib.DrCOMWS.obj.SubmitData;

import java.util.List;

public class SubmitErrorHistoryAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<SubmitData> mList;
    private Context context;
    private SubmitListener listener;

    /**
     * The list is kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public SubmitErrorHistoryAdapter(Context context, List<SubmitData> list, SubmitListener listener) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
        this.listener = listener;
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
        // Item ids are just positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DataWrapper dataWrapper;

        if (convertView == null) {
            dataWrapper = new DataWrapper();

            convertView = mLayoutInflater.inflate(
                    R.layout.submit_error_history_item, null);
            dataWrapper.sbumitTime = (TextView) convertView
                    .findViewById(R.id.tv_submit_error_time);
            dataWrapper.sbumit = (TextView) convertView.findViewById(R.id.tv_submit_again);
            convertView.setTag(dataWrapper);

        } else {
            dataWrapper = (DataWrapper) convertView.getTag();
        }

        // The 1000L literal makes the product a long, so large values cannot wrap at the int limit
        // before formatting.
        dataWrapper.sbumitTime.setText(TimeUtils.stampToDate3(mList.get(position).getTs() * 1000L));
        // A new listener is set on every bind and replaces the one from the row's previous
        // position; without this, a recycled row would report its old index.
        dataWrapper.sbumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });

        return convertView;
    }

    public interface SubmitListener {
        void onClick(int position);
    }

    public final class DataWrapper {
        public TextView sbumit;
        public TextView sbumitTime;
    }
}
