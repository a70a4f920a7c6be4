/*
 * Implements the cube load-more UI callbacks for the share list's footer, switching between a
 * spinner with loading text, a tap-to-load prompt and an end-of-list message.
 */
package com.quanovex.duodianbase.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 分享大师列表的"加载更多"页脚: a spinner while loading, a word when there is nothing more,
 * hidden while more pages can come.
 */
public class ShareMasterLoadMoreFooterView extends LinearLayout implements LoadMoreUIHandler {
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public ShareMasterLoadMoreFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.baseui_load_more_footer, this);
        mProgressBar = (ProgressBar) findViewById(R.id.baseui_load_more_pb);
        mTextView = (TextView) findViewById(R.id.baseui_load_more_tv);
        // Starts as GONE, so the footer takes no space until the first load begins.
        setVisibility(GONE);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText(R.string.baseui_load_more_loading);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        mProgressBar.setVisibility(GONE);
        if (hasMore) {
            // INVISIBLE, unlike GONE, keeps the footer's space in the list while it is hidden.
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            // The empty flag picks between the no-data text and the end-of-list text.
            mTextView.setText(empty ? R.string.baseui_load_more_empty : R.string.baseui_load_more_no_more);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        // Hides the spinner, and the text now asks the user to tap to load more.
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.baseui_load_more_click);
    }
}
