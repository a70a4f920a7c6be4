/*
 * Lists the stored network-diagnosis log entries. onInitUI creates the adapter over mList and
 * binds it to the list view. onInitData then fills mList from NetworkDiagnoseManagement and
 * registers a callback that reloads it. Because the adapter and the activity share one list
 * instance, each reload clears and refills that list in place and then notifies the adapter.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.quadafen.DuoDianSchool.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.DiagnoseRecordAdapter;
import com.lib.DrCOMWS.Interface.AttentionClickListener;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.DrCOMWS.obj.LogPath;

import java.util.ArrayList;
import java.util.List;

public class NetworkDiagnoseLogsActivity extends BaseActivity {

    private DiagnoseRecordAdapter mAdapter;

    /**
     * The adapter holds this same instance, so it must be changed in place; assigning a new list
     * would leave the view showing the old one.
     */
    private List<LogPath> mList = new ArrayList<>();

    private ListView listView;

    private NetworkDiagnoseManagement networkDiagnoseManagement;

    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.activity_network_diagnose_logs, mLayout_body);

        setTitleText(getString(R.string.diagnose_logs));

        mAdapter = new DiagnoseRecordAdapter(mContext, mList);

        listView = (ListView) findViewById(R.id.listview_diagnoselogs);
        listView.setAdapter(mAdapter);

    }

    @Override
    public void onInitData() {
        super.onInitData();

        networkDiagnoseManagement = new NetworkDiagnoseManagement(mContext);

        mList.addAll(networkDiagnoseManagement.findAllLogPath());

        mAdapter.setAttentionClickListener(new AttentionClickListener() {
            @Override
            public void callBack() {
                // The reload replaces every entry with a fresh read from storage rather than
                // patching single rows.
                mList.clear();
                mList.addAll(networkDiagnoseManagement.findAllLogPath());
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.notifyDataSetChanged();

    }
}
