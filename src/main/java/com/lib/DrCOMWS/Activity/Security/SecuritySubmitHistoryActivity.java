/*
 * Shows the history of submitted check results, merging SubmitItem rows stored locally through
 * LitePal with rows fetched from the server. onInitUI loads the stored rows, sorts them by cdate
 * with the newest first and binds them to the adapter. onResume shows a banner when SubmitData
 * rows are stored. Unless the user is coming back from SubmitDetailActivity, it then requests
 * history with the newest local cdate, appends and saves what arrives, and lets showData re-sort
 * and refresh. nativeList is the single list shared by the adapter, the item click handler and the
 * network callback.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Ipv6;
import com.quanovex.duodianbase.View.TimeUtils;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.SubmitHistoryAdapter;
import com.lib.DrCOMWS.obj.SubmitData;
import com.lib.DrCOMWS.obj.SubmitHistoryResult;
import com.lib.DrCOMWS.obj.SubmitItem;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecuritySubmitHistoryActivity extends BaseActivity {
    private View mBodyView;
    private LayoutInflater mInflater;
    private List<SubmitItem> mList;
    private List<SubmitItem> newList;

    private ListView listView;
    private SubmitHistoryAdapter mAdapter;
    private LinearLayout layoutSubmitError;
    /**
     * Backing list of the adapter; list positions index it directly, so it must stay in the order
     * the adapter shows.
     */
    private List<SubmitItem> nativeList;
    private TextView tvErrorMsg;
    private List<SubmitData> submitErrorList;
    private Subscription historySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.activity_security_submit_history, null);
        this.setBodyView(mBodyView);
        setTitleText("提交历史");
        tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        layoutSubmitError = (LinearLayout) findViewById(R.id.layout_submit_error);
        listView = (ListView) findViewById(R.id.lv_submit_histiry);
        layoutSubmitError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecuritySubmitHistoryActivity.this, SubmitErrorActivity.class);
                SecuritySubmitHistoryActivity.this.startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for nativeList only because the adapter wraps this same list.
                SubmitItem si = nativeList.get(position);
                String sn = si.getSn();
                LogDebug.i("APInfo", "sn=  " + sn);
                Intent intent = new Intent(SecuritySubmitHistoryActivity.this, SubmitDetailActivity.class);
                // SubmitDetailActivity reads the sn back under this same key and looks the row up
                // in local storage.
                intent.putExtra("SUBMIT_SN", sn);
                SecuritySubmitHistoryActivity.this.startActivity(intent);
            }
        });

        nativeList = new ArrayList<>();
        nativeList.addAll(DataSupport.findAll(SubmitItem.class));

        // 时间排序
        if (nativeList != null) {
            Collections.sort(nativeList, new Comparator<SubmitItem>() {
                @Override
                public int compare(SubmitItem o1, SubmitItem o2) {
                    // Compares cdate values as decimal strings with the operands swapped, so
                    // larger values come first among stamps of equal length, e.g. 1700000100
                    // before 1700000000.
                    return String.valueOf(o2.getCdate()).compareTo(String.valueOf(o1.getCdate()));
                }
            });
        }
        mAdapter = new SubmitHistoryAdapter(mContext, nativeList);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner leading to SubmitErrorActivity is shown whenever at least one SubmitData row
        // is stored, and hidden otherwise.
        submitErrorList = DataSupport.findAll(SubmitData.class);
        if (submitErrorList != null && submitErrorList.size() > 0) {
            layoutSubmitError.setVisibility(View.VISIBLE);
        } else {
            layoutSubmitError.setVisibility(View.GONE);
        }
        // SubmitDetailActivity sets this flag in finish; coming back from it clears the flag and
        // skips the request, so the list is left as it was. The flag must be non-null here or
        // equals throws.
        if (GlobalVariables.lastActivity.equals(SubmitDetailActivity.class.getSimpleName())) {
            GlobalVariables.lastActivity = "";
            // 不网络访问
        } else {
            String uuid = DeviceManagement.getInstance(this).getUuId();
            // cdate stays 0 when nothing is stored; otherwise it is the first item's cdate, which
            // after the descending sort is the newest.
            long cdate = 0;
            if (nativeList != null && !(nativeList.size() == 0)) {
                cdate = nativeList.get(0).getCdate();
                LogDebug.i("APInfo", "nativeList " + TimeUtils.stampToDate3(1000L * cdate));
            }
            // The dialog is hidden again in showData, which both onNext and onError call.
            ShowLoadingDialog();
            // The request runs on the io scheduler and its callbacks on the main thread, so they
            // may touch views and nativeList directly; the subscription is kept so onDestroy can
            // cancel it.
            historySubscription = RetrofitUtils4Ipv6.getInstance(this).getSubmitHistory(uuid, cdate).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<SubmitHistoryResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the locally stored rows are still shown and the dialog is
                            // closed.
                            showData();
                            LogDebug.i("APInfo", "onError " + e.toString());
                        }

                        @Override
                        public void onNext(SubmitHistoryResult submitHistoryResult) {
                            LogDebug.i("APInfo", "onNext/ " + new Gson().toJson(submitHistoryResult));
                            if (submitHistoryResult != null && submitHistoryResult.getData() != null) {
                                if (submitHistoryResult.getData().size() > 0) {
                                    newList = new ArrayList<>();
                                    // The fresh ArrayList is discarded here: newList becomes the
                                    // result's own list.
                                    newList = submitHistoryResult.getData();
                                    // Fetched rows are appended unsorted and saved one by one, so
                                    // they load from storage on the next onInitUI and raise the
                                    // cdate sent by the next request.
                                    nativeList.addAll(newList);
                                    for (int i = 0; i < newList.size(); i++) {
                                        newList.get(i).save();
                                    }
                                }
                            }
                            showData();
                        }
                    });
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late callback from touching the views of a destroyed activity.
        if (historySubscription != null && !historySubscription.isUnsubscribed()) {
            historySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showData() {
        if (nativeList == null || (nativeList != null && nativeList.size() == 0)) {
            HideLoadingDialog();
            // INVISIBLE keeps the list's space in the layout while the error text view shows a
            // no-submissions message instead.
            listView.setVisibility(View.INVISIBLE);
            tvErrorMsg.setText("您暂未提交过检测结果");
        } else {
            // Re-sorting is needed because onNext appends fetched rows at the end of nativeList.
            Collections.sort(nativeList, new Comparator<SubmitItem>() {
                @Override
                public int compare(SubmitItem o1, SubmitItem o2) {
                    return String.valueOf(o2.getCdate()).compareTo(String.valueOf(o1.getCdate()));
                }
            });
            HideLoadingDialog();
            LogDebug.i("APInfo", "nativeList.size= " + nativeList.size());
            LogDebug.i("APInfo", "notifyDataSetChanged");
            mAdapter.notifyDataSetChanged();

        }
    }
}
