/*
 * Shows the page of a ShareDetail, passed in as a serializable extra, in a WebView with JavaScript
 * enabled, keeps followed links inside it and uses the page title when the detail has none. The
 * Share button opens MakingShareActivity with the detail's share URL and a title, so that screen
 * starts prefilled and locks each of those fields that is non-empty.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.quanovex.duodianbase.obj.ShareDetail;

/**
 * 分享出去的链接
 */
public class ShareDetailWebviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String SHARE_DETAIL_KEY = "SHARE_DETAIL_KEY";

    private LayoutInflater mInflater;
    private View mBodyView;
    private CustomBridgeWebview mWebView;
    private Button mShareButton;

    // 分享详情界面
    private ShareDetail mShareDetail;

    private String mTitle;

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.base_share_master_detail_web_view, null);
        setBodyView(mBodyView);
        findView();
        init();
        setListener();
        super.onInitUI();
    }

    private void findView() {
        mWebView = (CustomBridgeWebview) findViewById(R.id.act_share_master_detail_web_wv);
        mShareButton = (Button) findViewById(R.id.act_share_master_detail_web_btn_share);
    }

    private void init() {
        setBodyBgColor(this.getResources().getColor(R.color.smoke_gray));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setWebViewClient(new ShareDetailWebViewClient());
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Without the extra there is nothing to load, so the screen shows a toast and finishes.
        if (getIntent().getSerializableExtra(SHARE_DETAIL_KEY) != null) {
            mShareDetail = (ShareDetail) getIntent().getSerializableExtra(SHARE_DETAIL_KEY);
            mTitle = mShareDetail.getTitle();
            setTitleText(mTitle == null ? "" : mTitle);
            mWebView.loadUrl(mShareDetail.getShareUrl());
        } else {
            ToastUtil.makeText(this, getString(R.string.share_master_webview_data_fail), Toast.LENGTH_SHORT).show();
            this.finish();
        }

    }

    private void setListener() {
        mShareButton.setOnClickListener(this);
        SetBackBtnOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareDetailWebviewActivity.this.finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_share_master_detail_web_btn_share:
                goToMakingShare();
                break;
        }
    }

    private void goToMakingShare() {
        // The title is taken from the detail first, then from the loaded page, and is otherwise
        // empty; sending KEY_URL marks MakingShareActivity as entered from the portal and locks
        // its URL field.
        String title = "";
        if (mTitle != null && !mTitle.equals("")) { // 标题
            title = mTitle;
        } else if (mWebView.getTitle() != null && !mWebView.getTitle().equals("")) {
            title = mWebView.getTitle();
        }
        Intent intent = new Intent(this, MakingShareActivity.class);
        intent.putExtra(MakingShareActivity.KEY_URL, mShareDetail.getShareUrl());
        intent.putExtra(MakingShareActivity.KEY_TITLE, title);
        this.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the screen only when there is none;
        // other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {// 返回键退回
            // 当有页面可以返回时，不执行finish()
            mWebView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mWebView.canGoBack()) {// 返回键退回
            // 没有页面可以返回时，关闭页面
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    private class ShareDetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every followed link is loaded in this same WebView rather than handed to another
            // app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page title replaces the bar title only when the detail gave none, so a title
            // that was set is not overwritten.
            if (mTitle == null || mTitle.equals("")) {
                setTitleText(view.getTitle());
            }
        }
    };
}
