/*
 * List adapter over a caller-owned list of NetDevice rows. It binds IP, upper-cased MAC, vendor
 * name and a marker for this device's own entry into recycled device_online_item views.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.obj.NetDevice;

import java.util.ArrayList;

/**
 * 在线设备列表：IP、MAC、厂商，本机加标记
 */
public class DeviceOnlineAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ArrayList<NetDevice> mList;

	/**
	 * The list is kept by reference, so the caller changes it and then calls notifyDataSetChanged
	 * to redraw.
	 */
	public DeviceOnlineAdapter(Context context, ArrayList<NetDevice> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mList = list;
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
			convertView = mLayoutInflater.inflate(R.layout.device_online_item, parent, false);
		}
		NetDevice device = mList.get(position);
		((TextView) convertView.findViewById(R.id.device_item_ip)).setText(device.getIp());
		((TextView) convertView.findViewById(R.id.device_item_mac)).setText(device.getMac().toUpperCase());
		// A null or empty vendor shows the device_vendor_unknown string instead of a blank cell.
		String vendor = device.getVendor();
		((TextView) convertView.findViewById(R.id.device_item_vendor)).setText(
				vendor == null || vendor.equals("") ? mContext.getString(R.string.device_vendor_unknown) : vendor);
		// Visibility is set on every bind, so a recycled row never keeps the marker from another
		// device.
		convertView.findViewById(R.id.device_item_myself).setVisibility(device.isMyself() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
