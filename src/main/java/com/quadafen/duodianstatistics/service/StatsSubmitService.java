/*
 * Android service that, while statistics are enabled, runs a java.util.Timer which periodically
 * asks Statistics to submit the INSTANT database. Each onStartCommand replaces the Timer and
 * onDestroy cancels it. The task runs on the Timer's own background thread.
 */
package com.quadafen.duodianstatistics.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.tool.log.LogHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提交统计数据服务
 */

public class StatsSubmitService extends Service {

    private Timer mTimer;
    private static Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        LogHelper.logcatD("Statistics-----StatsSubmitService-->onCreate()");
        if(!Global.IS_ENABLE_STATISTICS){
            return;
        }
        super.onCreate();
    }

    //定时检查并提交数据库中的数据(测试版每2分钟,正式版每4小时)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogHelper.logcatD("Statistics-----StatsSubmitService-->onStartCommand()");
        if(!Global.IS_ENABLE_STATISTICS){
            // When statistics are disabled no Timer is created or replaced.
            return super.onStartCommand(intent, flags, startId);
        }

        // Each start cancels any previous Timer, then creates and schedules a new one. The first run
        // comes after one full interval: 120,000 ms in test builds and 14,400,000 ms otherwise.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        long interval = Global.IsTestVersion?2*60*1000:4* 60*60*1000;
        // Fixed-delay scheduling: each later run starts one interval after the previous run ends.
        mTimer.schedule(new SubmitTask(), interval, interval);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops future runs; a run already in progress still finishes.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Holds no state; each run reaches Statistics through its singleton.
     */
    private class SubmitTask extends TimerTask {
        @Override
        public void run() {
            LogHelper.logcatD("Statistics-----StatsSubmitService-->SubmitTask-->run()");
            Statistics.getInstance().submitDb(StatConfig.Strategy.INSTANT);//检查即时事件数据库
        }
    }
}
