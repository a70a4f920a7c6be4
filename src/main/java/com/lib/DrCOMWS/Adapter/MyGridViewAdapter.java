/*
 * Grid adapter over MyEntry cells. It inflates a caller-chosen layout that must contain the
 * tv_flux_item_time and tv_flux_item_value text views, and shows each value with at most two
 * decimals.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.obj.MyEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 流量表格：每格为时间和流量值（单位由图表旁的文字给出）
 */
public class MyGridViewAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private ArrayList<MyEntry> mList;
	private int mLayoutRes;
	/**
	 * The pattern "0.##" keeps at least one integer digit and drops trailing zeros: 3.0 shows as
	 * "3", 2.456 as "2.46", and 0.5 as "0.5".
	 */
	private DecimalFormat mFormat = new DecimalFormat("0.##");

	public MyGridViewAdapter(Context context, ArrayList<MyEntry> list, int layoutRes) {
		mLayoutInflater = LayoutInflater.from(context);
		mList = list;
		mLayoutRes = layoutRes;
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
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(mLayoutRes, parent, false);
		}
		MyEntry entry = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_flux_item_time)).setText(entry.getxTime());
		((TextView) convertView.findViewById(R.id.tv_flux_item_value)).setText(mFormat.format(entry.getVal()));
		return convertView;
	}
}
