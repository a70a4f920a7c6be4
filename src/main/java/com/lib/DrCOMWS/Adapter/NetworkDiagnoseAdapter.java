/*
 * Adapter for diagnosis step results. Each DiagnoseInfo row shows its detail text and, depending
 * on isStatus, either diagnose_item_ok in green or diagnose_item_fail in red. The caller chooses
 * the layout, which must contain both tv_diagnose_item_desc and tv_diagnose_item_status.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.obj.DiagnoseInfo;

import java.util.List;

/**
 * 诊断步骤列表：每行为步骤说明和"正常/异常"
 */
public class NetworkDiagnoseAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<DiagnoseInfo> mList;
	private int mLayoutRes;

	public NetworkDiagnoseAdapter(Context context, List<DiagnoseInfo> list, int layoutRes) {
		mContext = context;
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
		DiagnoseInfo info = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_diagnose_item_desc)).setText(info.getDetail());
		TextView status = (TextView) convertView.findViewById(R.id.tv_diagnose_item_status);
		status.setText(info.isStatus() ? R.string.diagnose_item_ok : R.string.diagnose_item_fail);
		// Text and color are both set on each bind, so a recycled row never keeps the previous
		// row's color.
		status.setTextColor(info.isStatus() ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
		return convertView;
	}
}
