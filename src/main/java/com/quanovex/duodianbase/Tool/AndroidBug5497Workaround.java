/*
 * assistActivity attaches one instance to an activity's content view, and that instance is kept
 * alive only by the global-layout listener it registers. On each layout pass it compares the
 * window's visible height with the last one seen. When the height has changed, it sets the content
 * child's height either to the visible height or back to its original value.
 */
package com.quanovex.duodianbase.Tool;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏/沉浸式 Activity 中 adjustResize 不生效（Android issue 5497）：
 * 软键盘弹出时把内容视图的高度缩到可见区域，收起时恢复。
 */
public class AndroidBug5497Workaround {

    /**
     * Call this after setContentView, because the constructor reads the content view's first child
     * and its layout params.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mOriginalHeight;
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = mChildOfContent.getLayoutParams();
        mOriginalHeight = mLayoutParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // mUsableHeightPrevious starts at 0, so the first layout pass always runs the check.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // 可见区域比整屏少四分之一以上才当作软键盘弹出
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            mLayoutParams.height = usableHeightNow;
        } else {
            mLayoutParams.height = mOriginalHeight;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
