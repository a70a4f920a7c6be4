/*
 * Shows its children as full-size pages side by side in one horizontal strip and scrolls between
 * them. onInterceptTouchEvent takes over a touch once the finger has moved sideways past the touch
 * slop, or when a page is still settling. onTouchEvent then drags the strip, clamped between the
 * first and last page. On release it picks the target page from the fling speed, or else the
 * nearest page. snapToScreen starts the Scroller, records mCurScreen and updates the
 * PageControlView, and computeScroll moves the strip one frame at a time. Both touch methods feed
 * one shared VelocityTracker.
 */
package com.quanovex.duodianbase.View.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.quanovex.duodianbase.View.welcome.myinterface.onFlingListener;

/**
 * 横向翻页容器: every child fills the group and they sit side by side. A drag moves the pages,
 * release settles on the nearest page, and a fast swipe turns one page if the fling listener
 * allows it. The page dots follow the current page.
 */
public class MyViewGroup extends ViewGroup {
    /**
     * Fling threshold in dp per second; the constructor converts it to pixels per second for this
     * screen.
     */
    private static final int SNAP_VELOCITY_DP = 600;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mSnapVelocity;
    /**
     * Null between gestures once onTouchEvent has finished one; trackMovement creates it again
     * when needed.
     */
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    /**
     * Index of the page last snapped to; onLayout scrolls back to it after a size change.
     */
    private int mCurScreen;
    private onFlingListener mFlingListener;
    private PageControlView mScrollToScreenCallback;

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        // Minimum sideways travel in pixels before a move counts as a drag, so small jitter still
        // reaches the children as taps.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, at density 2 this is 1200 px/s, the same unit that
        // computeCurrentVelocity(1000) reports.
        mSnapVelocity = (int) (SNAP_VELOCITY_DP * getResources().getDisplayMetrics().density);
    }

    public void SetonFlingListener(onFlingListener listener) {
        mFlingListener = listener;
    }

    public void setScrollToScreenCallback(PageControlView callback) {
        mScrollToScreenCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i·width to (i+1)·width, so page i is in view at scrollX = i·width;
            // with a width of 1080, page 2 starts at 2160.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Jump straight to the current page at the new width unless an animation is running;
        // without this, a resize would leave the strip between two pages.
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // the swipe speed also counts the moves seen before the group takes the touch
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mVelocityTracker != null) {
            // A tracker left over from a gesture the group never took still holds old points;
            // clearing it on down makes the speed start from this touch.
            mVelocityTracker.clear();
        }
        trackMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // a page still settling is caught by the new touch
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point, not the last point, so slow drift
                // adds up until it passes the slop.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Restarting from here keeps the first drag step from jumping by the whole
                    // slop distance.
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends it to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    // Stops the strip where it is; mCurScreen still holds the page that was being
                    // targeted.
                    mScroller.abortAnimation();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // The last page starts here: three pages of width 1080 give 2160; with no children
                // it is 0.
                int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
                // A finger moving left makes mLastX − x positive and scrolls toward the next page;
                // a move from 1000 to 970 adds 30.
                int newX = Math.max(0, Math.min(maxX, getScrollX() + (int) (mLastX - x)));
                scrollTo(newX, 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                // A positive speed means the finger moved right, so the previous page. canFling is
                // checked last, so the listener is only asked when a page exists in that
                // direction.
                if (velocityX > mSnapVelocity && mCurScreen > 0 && canFling()) {
                    snapToScreen(mCurScreen - 1);
                } else if (velocityX < -mSnapVelocity && mCurScreen < getChildCount() - 1 && canFling()) {
                    snapToScreen(mCurScreen + 1);
                } else {
                    // A slow release, or a fling the listener refused, settles on the nearest
                    // page.
                    snapToDestination();
                }
                mVelocityTracker.recycle();
                // Setting this to null makes the next gesture get a new tracker.
                mVelocityTracker = null;
                mDragging = false;
                break;
        }
        return true;
    }

    private void trackMovement(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private boolean canFling() {
        // With no listener, every fast swipe may turn the page.
        return mFlingListener == null || mFlingListener.onFling();
    }

    private void snapToDestination() {
        int width = getWidth();
        if (width > 0) {
            // Rounds to the nearest page: with width 1080, scrollX 1700 gives (1700+540)/1080 = 2,
            // and scrollX 1600 gives 1.
            snapToScreen((getScrollX() + width / 2) / width);
        }
    }

    private void snapToScreen(int whichScreen) {
        // Clamped to a valid page; with no children, min gives −1 and max brings it back to 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int dx = whichScreen * getWidth() - getScrollX();
        // The duration equals the distance in pixels, capped at 500 ms: 300 px takes 300 ms, and
        // zero distance takes none.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 500));
        // The page and the dots are updated when the animation starts, not when it ends.
        mCurScreen = whichScreen;
        if (mScrollToScreenCallback != null) {
            mScrollToScreenCallback.generatePageControl(whichScreen);
        }
        // The redraw calls computeScroll, which steps the animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Asks for another frame until the Scroller reports that it has finished.
            postInvalidate();
        }
    }
}
