/*
 * Adapter for saved diagnosis logs (LogPath). Committed rows show the message id after the
 * diagnosemsgid label. Uncommitted rows show an upload button that posts the log through a new
 * NetworkDiagnoseManagement. On POSTSUCCESS the AttentionClickListener is called so the owner can
 * reload the list. On any other result the button is re-enabled and a toast is shown.
 * setAttentionClickListener is expected before any upload can succeed, because the success path
 * calls the listener directly.
 */
package com.lib.DrCOMWS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.Interface.AttentionClickListener;
import com.lib.DrCOMWS.Interface.IOnRequestListener;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.DrCOMWS.obj.LogPath;

import java.util.List;

/**
 * 诊断记录列表：已上传的显示诊断编号，未上传的可点"上传"；上传成功后回调 AttentionClickListener 以重载列表
 */
public class DiagnoseRecordAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<LogPath> mList;
	private AttentionClickListener mAttentionClickListener;

	public DiagnoseRecordAdapter(Context context, List<LogPath> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mList = list;
	}

	public void setAttentionClickListener(AttentionClickListener listener) {
		mAttentionClickListener = listener;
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
			convertView = mLayoutInflater.inflate(R.layout.diagnose_record_item, parent, false);
		}
		final LogPath log = mList.get(position);
		((TextView) convertView.findViewById(R.id.diagnose_record_date)).setText(log.getDiagnoseDate());
		((TextView) convertView.findViewById(R.id.diagnose_record_ssid)).setText(log.getSsid());
		TextView state = (TextView) convertView.findViewById(R.id.diagnose_record_state);
		// Declared final so the click listener and the result callback both reach this same
		// button.
		final Button commit = (Button) convertView.findViewById(R.id.diagnose_record_commit);
		if (log.getCommit()) {
			state.setText(mContext.getString(R.string.diagnosemsgid) + log.getMsgid());
			commit.setVisibility(View.GONE);
		} else {
			state.setText(R.string.diagnose_record_uncommitted);
			commit.setVisibility(View.VISIBLE);
			// Re-enabled on each bind because a recycled view may still be disabled from an upload
			// started for another row.
			commit.setEnabled(true);
			commit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabled first so the same log cannot be posted twice while the request
					// runs.
					commit.setEnabled(false);
					// A fresh manager per click, so each upload has its own result listener.
					NetworkDiagnoseManagement management = new NetworkDiagnoseManagement(mContext);
					management.setListener(new IOnRequestListener() {
						@Override
						public void onObtainedData(Object obj) {
							// The result is unboxed as an Integer and compared with POSTSUCCESS.
							// On success the button stays disabled and the refreshed state comes
							// from the owner reloading the list.
							if ((Integer) obj == NetworkDiagnoseManagement.POSTSUCCESS) {
								mAttentionClickListener.callBack();
							} else {
								commit.setEnabled(true);
								Toast.makeText(mContext, R.string.diagnose_record_commit_fail, Toast.LENGTH_SHORT).show();
							}
						}
					});
					management.SendNetworkLog(log);
				}
			});
		}
		return convertView;
	}
}
