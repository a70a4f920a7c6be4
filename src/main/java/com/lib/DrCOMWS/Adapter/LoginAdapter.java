/*
 * Adapter for the saved-account gallery: each item shows a user name and a delete icon. No
 * deletion happens here. A click sends a Message whose arg1 is the item position to the handler
 * given to setDelHandler, leaving removal to whoever handles that message. setDelHandler must be
 * called before any delete click.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.obj.UserInfo;

import java.util.List;

/**
 * 已保存账号的 Gallery；点"删除"时向 delHandler 发消息，arg1 为位置
 */
public class LoginAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private List<UserInfo> mList;
	private Handler mDelHandler;

	public LoginAdapter(Context context, List<UserInfo> list) {
		mLayoutInflater = LayoutInflater.from(context);
		mList = list;
	}

	public void setDelHandler(Handler handler) {
		mDelHandler = handler;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.login_gallery_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.main_item_textView)).setText(mList.get(position).getUserName());
		// The listener is replaced on every bind, so a recycled view reports its current position
		// rather than the one captured when it was first inflated.
		convertView.findViewById(R.id.main_item_del_imageView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage takes a message from the pool with its target already set to this
				// handler.
				Message msg = mDelHandler.obtainMessage();
				msg.arg1 = position;
				mDelHandler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
