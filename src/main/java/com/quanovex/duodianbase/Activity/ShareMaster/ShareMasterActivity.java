/*
 * Shows a paged list of share items under two fixed list headers, with a header button that opens
 * MakingShareActivity and row taps that open the item's share URL in WebviewOptActivity. onInitUI
 * inflates the body and headers, attaches the adapter and sets listeners. onInitData then shows a
 * loading dialog and asks ShareMasterManager.getShareList for the first page. Results return
 * through the listener callbacks: onObtainedData replaces the list and toggles an empty-list
 * header, while onLoadMore appends. Load-more handling is attached only after a first page with
 * items arrives, and each failure callback hides the dialog, shows a toast and ends the load-more
 * state.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Adapter.ShareMasterAdapter;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInShareMaster;
import com.quanovex.duodianbase.View.ShareMasterLoadMoreFooterView;
import com.quanovex.duodianbase.obj.ShareDetail;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享大师主页
 */
public class ShareMasterActivity extends BaseActivity implements IOnRequestListenerInShareMaster, AdapterView.OnItemClickListener {
    /*view*/
    private LayoutInflater mInflater;
    private View mBodyView;

    private ListView mFrameListView;
    private LoadMoreListViewContainer mLoadMoreContainer;
    private ShareMasterLoadMoreFooterView mLoadMoreFooterView;
    /*头部view*/
    private LinearLayout mHeaderView;
    private LinearLayout mHistoryHeaderView,mListNullHeaderView;
    private Button mMakeButton;

    /*适配器*/
    private ShareMasterAdapter mAdapter;

    /*分页加入id*/
    private String lastItemId;

    /**
     * lastItemId is sent with every getShareList call, for the first page and for load-more alike,
     * and this class changes it only through this setter.
     */
    public void setLastItemId(String lastItemId) {
        this.lastItemId = lastItemId;
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_share_master_view, null);
        setBodyView(mBodyView);

        /*Find控件*/
        findView();

        init();

        setListener();

        super.onInitUI();
    }

    /*Find控件*/
    private void findView() {

        // These headers are inflated without a parent. mListNullHeaderView is not attached here;
        // insertViewNoList attaches it only when a first load returns nothing.
        mHeaderView = (LinearLayout) mInflater.inflate(R.layout.base_share_master_header_view, null);
        mHistoryHeaderView = (LinearLayout) mInflater.inflate(R.layout.base_share_master_history_header_view, null);
        mListNullHeaderView = (LinearLayout) mInflater.inflate(R.layout.base_share_master_list_null_view, null);

        mFrameListView = (ListView)findViewById(R.id.act_share_master_lv);

        mMakeButton = (Button) mHeaderView.findViewById(R.id.act_share_master_btn_make);

        mLoadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.act_share_master_load_more_container);
        mLoadMoreFooterView = new ShareMasterLoadMoreFooterView(this);
    }

    private void init() {
        setBodyBgColor(getResources().getColor(R.color.smoke_gray));
        setTitleText(getResources().getString(R.string.share_master_title));

        /*添加header*/
        mFrameListView.addHeaderView(mHeaderView);
        // The headers are added before setAdapter, which ListView on older Android releases
        // requires. These two fixed headers are why onItemClick subtracts 2 from the position.
        mFrameListView.addHeaderView(mHistoryHeaderView);


        /*设置adapter*/
        mAdapter = new ShareMasterAdapter(this, new ArrayList<ShareDetail>());
        mFrameListView.setAdapter(mAdapter);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Each result and failure callback hides this dialog again.
        ShowLoadingDialog();
        ShareMasterManager.getShareList(this, lastItemId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v("ShareMasterActivity", "Share---onResume()");
    }

    private void setListener() {
        mMakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareMasterActivity.this, MakingShareActivity.class);
                startActivity(intent);
            }
        });

        SetBackBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFrameListView.setOnItemClickListener(this);
    }

    /**
     * 当onObtainedData有数据的时候insertViewAfterLoadData
     */
    private void insertViewHaveList() {
        /*加载数据插入*/
        mFrameListView.removeHeaderView(mListNullHeaderView);
        /*分页加载*/
        setLoadMoreListener();
    }

    /**
     * 当onObtainedData没有数据的时候insertViewAfterNoData
     */
    private void insertViewNoList() {
        /*加载数据插入*/
        mFrameListView.removeHeaderView(mListNullHeaderView);
        // Removing before adding keeps a single copy of the empty-list header if loadData runs
        // with no data more than once.
        mFrameListView.addHeaderView(mListNullHeaderView);
    }

    /**
     * 设置加载更多欲停止界面
     */
    private void setLoadMoreListener() {
        // This runs on every non-empty first load, setting the same footer again and installing a
        // fresh handler.
        mLoadMoreContainer.setLoadMoreView(mLoadMoreFooterView);
        mLoadMoreContainer.setLoadMoreUIHandler(mLoadMoreFooterView);
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Load-more asks with the same lastItemId field that the first request used.
                ShareMasterManager.getShareList(ShareMasterActivity.this, lastItemId);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.v("onItemClick",""+position);
        /*减去两个固定的header*/
        int newpositon=position-2;
        // The size check also stops taps from reaching getItem when the list is empty and the
        // empty-list header adds a third header row.
        if(newpositon>=0&&mAdapter.getDataList().size()>0) {
            Intent intent = new Intent(this, WebviewOptActivity.class);
            intent.putExtra(WebviewOptActivity.KEY_URL, mAdapter.getItem(newpositon).getShareUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onObtainedData(Object obj) {

        HideLoadingDialog();

        // The cast is unchecked, so the listener must deliver a List of ShareDetail.
        List<ShareDetail> list = (List<ShareDetail>) obj;

        loadData(list);
    }

    @Override
    public void onLoadMore(Object obj) {

        HideLoadingDialog();

        List<ShareDetail> list = (List<ShareDetail>) obj;

        loadMore(list);
    }

    @Override
    public void onAccessTokenInvaild(String msg) {
        HideLoadingDialog();

        ToastUtil.makeText(this, msg, Toast.LENGTH_LONG).show();

        // The second flag is true here, whereas loadMore passes false for an empty page, so
        // loading more stays possible after this failure.
        mLoadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onNetWorkFail(String msg) {
        HideLoadingDialog();

        ToastUtil.makeText(this, getString(R.string.passport_logout_timeout), Toast.LENGTH_LONG).show();

        mLoadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onDataFail(String msg) {
        HideLoadingDialog();

        ToastUtil.makeText(this, msg, Toast.LENGTH_LONG).show();

        mLoadMoreContainer.loadMoreFinish(true, true);
    }

    /*加载数据*/
    private void loadData(List<ShareDetail> data) {

        List<ShareDetail> list =data;
        // A null or empty result is replaced by a new empty list, so the adapter never receives
        // null.
        if (data != null && data.size()>0) {
            insertViewHaveList();
        }else {
            list=new ArrayList<ShareDetail>();
            insertViewNoList();
        }
        // This replaces the whole list and drops any pages appended earlier.
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
    }

    /*加载更多数据*/
    private void loadMore(List<ShareDetail> data) {

        boolean isEmpty = true;
        boolean isEnable = false;

        if (data != null && data.size() > 0) {
            // New items are appended to the adapter's own list in place. For example, 10 shown
            // plus 10 fetched gives 20 rows and more loading stays on, while a page of 7 turns it
            // off.
            List<ShareDetail> details = mAdapter.getDataList();
            details.addAll(data);
            mAdapter.setDataList(details);
            /*当返回数据少于10条的时候，说明已经没有更多数据*/
            isEnable = data.size() >= 10;
            mAdapter.notifyDataSetChanged();
            isEmpty = false;
        }
        // For null or empty data this passes (true, false) and ends further loading.
        mLoadMoreContainer.loadMoreFinish(isEmpty, isEnable);
    }
}
