/*
 * Shows organization nodes as a list of names, one text row per node. Each getView call inflates a
 * new row and ignores convertView, so rows are never reused.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.obj.OrganizationNode;

import java.util.List;

/**
 * 组织历史记录列表的自定义Adapter
 */
public class OrganizationHistoryAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    private Context mContext;
    private List<OrganizationNode> mDataList;

    public OrganizationHistoryAdapter(Context context, List<OrganizationNode> datalist)
    {
        mContext  = context;
        mDataList = datalist;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the list; callers need notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setDataList(List<OrganizationNode> datalist) {mDataList = datalist;}

    @Override
    public int getCount()
    {
        return mDataList.size();
    }

    @Override
    public Object getItem( int position )
    {
        return mDataList.get(position);
    }

    @Override
    public long getItemId( int position )
    {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        convertView = mInflater.inflate(R.layout.base_list_item_organization_history, null, false);

        TextView textView = convertView.findViewById(R.id.list_item_organization_history_tv_name);
        textView.setText(mDataList.get(position).getName());

        return convertView;
    }

}
