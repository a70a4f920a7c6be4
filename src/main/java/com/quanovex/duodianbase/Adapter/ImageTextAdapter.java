/*
 * Rows are reused through a DataWrapper kept in the view tag. Every bind resets the nickname, the
 * avatar and the border, so a recycled row keeps nothing from the entry it showed before. The
 * static getColor helper picks the color lookup that fits the API level.
 */
package com.quanovex.duodianbase.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.obj.InviterInfo;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示邀请人头像与微信昵称的Adapter，选中项的头像带边框
 */
public class ImageTextAdapter extends BaseAdapter{
    private Context mContext;//上下文对象
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this empty list, so the adapter works on the caller's list.
     */
    private List<InviterInfo> mDataList = new ArrayList<InviterInfo>();

    public ImageTextAdapter(Context context,List<InviterInfo> aInfos)
    {
        mContext = context;
        mDataList = aInfos;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mDataList.size();//返回mDataList的大小
    }

    public Object getItem(int position) {
        return mDataList.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DataWrapper data = null;
        if(convertView == null)
        {//如果当前行不存在任何视图，就要在这个函数中把视图的生成步骤加上
            data = new DataWrapper();
            convertView = mInflater.inflate(R.layout.inviter_picture_item, null);
            data.image = (SimpleDraweeView) convertView.findViewById(R.id.passport_Inviter_picture);
            data.name = (TextView) convertView.findViewById(R.id.weixin_nickname);
            convertView.setTag(data);
        }
        else
        {
            data = (DataWrapper)convertView.getTag();
        }
        // A null or empty nickname sets empty text instead of leaving the recycled row's old name.
        if(mDataList.get(position).getWeixin_nickname() != null && ! mDataList.get(position).getWeixin_nickname().equals(""))
        {
            data.name.setText(mDataList.get(position).getWeixin_nickname());
        }
        else
        {
            data.name.setText("");
        }
        // A null or empty avatar URL clears the image, so a recycled row does not keep the
        // previous avatar.
        if(null != mDataList.get(position).getWeixin_pericon()&&!"".equals(mDataList.get(position).getWeixin_pericon()))
        {
            Uri uri = Uri.parse(mDataList.get(position).getWeixin_pericon());
            data.image.setImageURI(uri);
        }
        else
        {
            data.image.setImageURI((Uri) null);
        }
        // Every avatar is made round. Both branches then set the border on the same params, 14 px
        // wide for a selected entry and 0 wide otherwise, and write the params back so the
        // hierarchy applies them.
        RoundingParams roundingParams = data.image.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);

        if(mDataList.get(position).isSelect())
        {
            //这里需要设置边框的颜色与宽度
            roundingParams.setBorder(getColor(mContext,R.color.Deep_orange),14);
            data.image.getHierarchy().setRoundingParams(roundingParams);
        }
        else
        {
            roundingParams.setBorder(0,0);
            data.image.getHierarchy().setRoundingParams(roundingParams);
        }

        return convertView;
    }

    @TargetApi(23)
    public static final int getColor( Context context,int id ) {
        final int version = Build.VERSION.SDK_INT;
        if( version >= 23 ) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public final class DataWrapper
    {
        SimpleDraweeView image;
        TextView name;
    }

}
