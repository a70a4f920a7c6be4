/*
 * Shows when the scheduled sign-out will happen: the stored hour and minute from
 * TimerSignOutManager, labelled 今天 or 明天 by comparing them with the current time of day. onInitUI
 * inflates the layout and binds the three text views. onInitData caches the stored hour and minute
 * as numbers. onReflashUI uses that cache plus the stored strings to fill the views, so it depends
 * on both: the views must be bound and the numbers loaded first, or the fields are still null or
 * zero.
 */
package com.quanovex.duodianbase.TimerSignout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.TimerSignOut.TimerSignOutManager;
import com.quanovex.duodianbase.View.TimeUtils;
import com.lib.Tool.Log.LogDebug;

/**
 * 定时注销
 */
public class TimerSignoutActivity extends BaseActivity {

    private View mBodyView;
    private LayoutInflater mInflater;

    private TextView time_date;

    private TextView time_hour;
    private TextView time_minute;

    private long signout_time_hour;
    private long signout_time_minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        // Inflated without a parent; the three ids are looked up only after this body has been
        // handed to setBodyView.
        mBodyView = mInflater.inflate(R.layout.activity_timer_signout, null);
        setBodyView(mBodyView);
        findView();
        setTitleText("定时注销");
        super.onInitUI();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Cached for the today/tomorrow test; the displayed hour and minute strings are read
        // fresh in onReflashUI.
        signout_time_hour = TimerSignOutManager.getInstance()
                .gethour_tolong(mContext);
        signout_time_minute = TimerSignOutManager.getInstance()
                .getminute_tolong(mContext);
        LogDebug.i("Dontag", "signout_time_hour:" + signout_time_hour);
        LogDebug.i("Dontag", "signout_time_minute:" + signout_time_minute);
        LogDebug.i(
                "Dontag",
                "gettime:"
                        + TimerSignOutManager.getInstance().gettime(mContext));
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();

        // "Today" only when the stored time is later than now; an equal time counts as tomorrow.
        if (signout_time_hour * 60 + signout_time_minute > Integer.parseInt(TimeUtils
                .getTimeShort2hour()) * 60 + Integer.parseInt(TimeUtils.getTimeShort2minute())) {
            time_date.setText("今天");
        } else {
            time_date.setText("明天");
        }
        time_hour.setText(TimerSignOutManager.getInstance().gethour_tostring(
                mContext));
        time_minute.setText(TimerSignOutManager.getInstance()
                .getminute_tostring(mContext));
    }

    private void findView() {
        time_date = (TextView) findViewById(R.id.time_date);
        time_hour = (TextView) findViewById(R.id.time_hour);
        time_minute = (TextView) findViewById(R.id.time_minute);
    }
}
