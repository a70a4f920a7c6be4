/*
 * Lists feedback reply messages in a row layout chosen by the caller, reusing rows through a
 * ViewHolder kept in the view tag. Each row shows a title picked from the message type, plus the
 * message time and content.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.obj.FeedbackReplyListMsg;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FeedbackReplyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FeedbackReplyListMsg> mList;
    private int layoutResId; // 列表项布局

    public FeedbackReplyListAdapter(Context context,List<FeedbackReplyListMsg> alist, int alayoutResId) {
        mContext = context;
        mList = alist;
        layoutResId = alayoutResId;
    }

    @Override
    public int getCount() {
        return mList.size();  //return the number of records
    }

    @Override
    public Object getItem(int position) { // 获得每行内容
        return mList.get(position);  //return the item according to the position
    }

    @Override
    public long getItemId(int position) {  //return the position of the item
        // Ids are just positions, so they change when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row; the list attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.list_item_feedback_reply_title);
            holder.tvTime = convertView.findViewById(R.id.list_item_feedback_reply_time);
            holder.tvContent = convertView.findViewById(R.id.list_item_feedback_reply_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedbackReplyListMsg msg = mList.get(position);
        // Only message type "2" gets the networkDiagnose title. Any other value, null included,
        // gets feedback_title, because equals is called on the constant.
        holder.tvTitle.setText("2".equals(msg.getMsgtype()) ? R.string.networkDiagnose : R.string.feedback_title);
        holder.tvTime.setText(msg.getTime());
        holder.tvContent.setText(msg.getContent());
        return convertView;
    }


    class ViewHolder {
        private SimpleDraweeView ivImage;
        private TextView tvTitle;
        private TextView tvUpdateTime;
        private TextView tvTime;
        private TextView tvContent;
    }
}
