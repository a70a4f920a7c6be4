/*
 * A ListView that always measures its height against an AT_MOST spec with a very large size, so it
 * takes the height of all its rows instead of scrolling inside a shorter box.
 */
package com.quadafen.appcompatreslib.View.ListView;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollingListView extends ListView {
    public NoScrollingListView(Context context) {
        super(context);
    }

    public NoScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public NoScrollingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
           高度使用AT_MOST加最大可用尺寸((1<<29) - 1 即 536870911)进行测量,
           使列表按全部内容展开高度,从而不再自身滚动
        */

        int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the parent's width spec is passed through unchanged
        // and still decides the width.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
