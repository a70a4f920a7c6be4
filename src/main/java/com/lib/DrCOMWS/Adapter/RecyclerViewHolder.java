/*
 * Holds one RecyclerView row's views, looked up once by resource id when the holder is built, so
 * binding code can set the icon, name, number and delete image without repeating findViewById
 * calls.
 */
package com.lib.DrCOMWS.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDianSchool.R;

class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public ImageView imageViewDel;
    public TextView tvName, textViewNum;
    public View rootView;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        // The whole row view is kept alongside its four child views.
        rootView = itemView;
        ivIcon = (ImageView) itemView.findViewById(R.id.main_item_imageView);
        tvName = (TextView) itemView.findViewById(R.id.main_item_textView);
        textViewNum = (TextView) itemView.findViewById(R.id.main_item_number_txtv);
        imageViewDel = (ImageView) itemView.findViewById(R.id.main_item_del_imageView);
    }
}
