// Stand-in for NiftyNotification's NiftyNotificationView: shows its text in a plain TextView on top of the
// given ViewGroup (or the activity's content) and hides it after the configured duration.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NiftyNotificationView {

    private final Activity mActivity;
    private final int mViewGroupResId;
    private final Configuration mConfiguration;
    private final TextView mView;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            removeSticky();
        }
    };

    private NiftyNotificationView(Activity activity, CharSequence text, int viewGroupResId, Configuration configuration) {
        mActivity = activity;
        mViewGroupResId = viewGroupResId;
        mConfiguration = configuration;
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        mView = new TextView(activity);
        mView.setText(text);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.DKGRAY);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding(padding, padding, padding, padding);
        mView.setCompoundDrawablePadding(padding);
    }

    /**
     * The effects argument is ignored in this stub, so a notice appears and goes with no
     * animation, unlike NiftyNotification, which plays the chosen entry effect, such as flip, when
     * the notice is shown.
     */
    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effects, int viewGroupResId,
                                              Configuration configuration) {
        return new NiftyNotificationView(activity, text, viewGroupResId, configuration);
    }

    public NiftyNotificationView setIcon(int iconResId) {
        mView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        return this;
    }

    public NiftyNotificationView setLayoutBgRes(int resId) {
        mView.setBackgroundResource(resId);
        return this;
    }

    public NiftyNotificationView setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        return this;
    }

    public void setText(CharSequence text) {
        mView.setText(text);
    }

    public void changeBackgroundColor(int resId) {
        mView.setBackgroundResource(resId);
    }

    public boolean isShowing() {
        return mView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup group = mActivity.findViewById(mViewGroupResId);
        if (group == null) {
            group = mActivity.findViewById(android.R.id.content);
        }
        group.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mConfiguration.displayDuration > 0) {
            mView.postDelayed(mHide, mConfiguration.displayDuration);
        }
    }

    public void removeSticky() {
        mView.removeCallbacks(mHide);
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
