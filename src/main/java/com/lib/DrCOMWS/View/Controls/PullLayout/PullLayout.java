/*
 * Vertical LinearLayout that lets the user drag its content down once no visible child can scroll
 * further up. onInterceptTouchEvent watches moves and takes over the gesture when checkPullStart
 * detects a pull. onTouchEvent then scrolls by half the finger travel and, on release, starts a
 * 300 ms Scroller animation back to zero, driven by computeScroll. Releasing after pulling at
 * least mRefreshDistance asks InternalToolsDial to fetch all network status again.
 */
package com.lib.DrCOMWS.View.Controls.PullLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lib.drcomws.dial.manager.InternalToolsDial;

/**
 * 主界面的下拉刷新容器：内容随手指下移（阻尼 1/2），松手回弹；
 * 内容下移超过 REFRESH_DISTANCE_DP 时重新获取网络状态，结果经拨号库的监听回到界面
 */
public class PullLayout extends LinearLayout {
	private static final int REFRESH_DISTANCE_DP = 40;

	private final int mTouchSlop;
	private final int mRefreshDistance;
	private final Scroller mScroller;
	private float mDownX;
	private float mDownY;
	private boolean mPulling = false;

	public PullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Converts 40 dp to pixels: at density 2.0 this is 80 px, which takes 160 px of finger
		// travel because movement is halved.
		mRefreshDistance = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);
		mScroller = new Scroller(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mPulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			checkPullStart(ev);
		}
		// Returning true takes the gesture away from the child from this event onward, and the
		// child receives ACTION_CANCEL.
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mPulling = false;
				// Returns true so this view receives the rest of the gesture when no child
				// consumed the down event.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!mPulling) {
					checkPullStart(ev);
				} else {
					// A negative scrollY moves the content down. Math.max stops the content from
					// rising above its rest position when the finger goes back above the start
					// point. For example, 100 px below the start gives scrollTo(0, -50).
					scrollTo(0, -(int) (Math.max(0, ev.getY() - mDownY) / 2));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A cancel never triggers a refresh. scrollY is negative while pulled, so
				// -getScrollY() is the pulled distance in pixels.
				if (mPulling && ev.getActionMasked() == MotionEvent.ACTION_UP && -getScrollY() >= mRefreshDistance) {
					InternalToolsDial.getInstance(getContext()).getAllNetworkStatus();
				}
				mPulling = false;
				// Animates from the current offset back to 0.
				mScroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
				postInvalidateOnAnimation();
				return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	/**
	 * 明显向下且子 View 都已到顶时开始下拉，从此处起算位移
	 */
	private void checkPullStart(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && !childCanScrollUp()) {
			mPulling = true;
			// Resetting mDownY here keeps the touch slop already travelled out of the pull
			// distance.
			mDownY = ev.getY();
		}
	}

	private boolean childCanScrollUp() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// canScrollVertically(-1) is true while the child is not yet at its top.
			if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
				return true;
			}
		}
		return false;
	}
}
