/*
 * Builds one row per ServiceKindInfo inside a caller-supplied LinearLayout, each showing the
 * service name and a radio button reflecting isSelected. The rows hold no selection logic: a click
 * only reports the service id to the listener. The caller then updates the selected flags and
 * calls refreshUI again to redraw.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.obj.ServiceKindInfo;

import java.util.List;

/**
 * 在给定容器里为每个运营商(服务)建一行单选项；点一行即回调其 ID，由调用方改选中状态后再 refreshUI
 */
public class ServiceKindsManagement {
	private Context mContext;
	private LinearLayout mContainer;
	private ServiceKindsOnSelectedListener mListener;

	public ServiceKindsManagement(Context context, LinearLayout container, ServiceKindsOnSelectedListener listener) {
		mContext = context;
		mContainer = container;
		mListener = listener;
	}

	/**
	 * 列表为空时隐藏容器
	 */
	public void refreshUI(List<ServiceKindInfo> list) {
		// Every row is rebuilt on each call, so repeated refreshUI calls never duplicate entries.
		mContainer.removeAllViews();
		mContainer.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		for (final ServiceKindInfo info : list) {
			// Inflated with the container as parent but not attached, so its layout params apply
			// when addView runs.
			View row = inflater.inflate(R.layout.service_kind_item, mContainer, false);
			((TextView) row.findViewById(R.id.service_kind_item_name)).setText(info.getName());
			((RadioButton) row.findViewById(R.id.service_kind_item_radio)).setChecked(info.isSelected());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onSelected(info.getId());
				}
			});
			mContainer.addView(row);
		}
	}
}
