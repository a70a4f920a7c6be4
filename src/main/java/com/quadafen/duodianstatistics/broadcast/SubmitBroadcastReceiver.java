/*
 * Turns system and app broadcasts into a request to flush stored FORM events. Network and boot
 * broadcasts submit at once, while a date change waits a random delay first. Both paths end in
 * submitData. It calls Statistics.submitDb only when no submit time is stored, or when the stored
 * time is older than the report interval kept in shared preferences.
 */
package com.quadafen.duodianstatistics.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.tool.log.LogHelper;
import com.lib.Tool.SPUtils;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SubmitBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->onReceive:"+intent.getAction());
        process(intent.getAction());
    }

    private void process(String action){
        // Actions not listed here are ignored.
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:   //网络链接变化广播
                this.doNow();
                break;
            case "lib.broadcastactions.REFRESH_STATE_ONLINE":   //网络链接状态处于在线的广播,刷新状态在线还是离线，和网络链接变化广播稍有区别
                LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----刷状态在线提交统计数据");
                this.doNow();
                break;
            case "lib.broadcastactions.BH_OFFLINE2ONLINE":  //后台接口断线重连后的状态在线广播
                this.doNow();
                break;

            //PS：注意对这两个广播的日志量的影响！

            case Intent.ACTION_DATE_CHANGED:   //系统日期改变广播
                // The date-change broadcast is the only one that goes through the random delay.
                this.doDelay();
                break;
            case Intent.ACTION_BOOT_COMPLETED:  //开机广播
                this.doNow();
                break;
        }
    }

    private void doNow(){
       LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->doNow()");
        this.submitData();
    }

    private void doDelay(){
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver--->doDelay()");
        // The value is in seconds and is multiplied by 1000 for Timer.schedule.
        int randomNum = this.getRandomNum();
        final Timer timer = new Timer();
        // mTask is one TimerTask shared by this receiver, so each call schedules a new task that
        // runs it. Each call also starts a new Timer thread, cancelled once the task has run.
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                try {
                    mTask.run();
                } finally {
                    timer.cancel();
                }
            }
        },randomNum * 1000);
    }

    /**
     * Returns a delay in seconds from 1 up to the bound. nextInt(n) gives 0 to n−1, and since
     * range + 1 equals n, the modulo leaves the value unchanged before 1 is added. In a test
     * build, nextInt(3) returning 2 gives 2 % 3 + 1 = 3, which is a 3000 ms delay. Release builds
     * give 1 to 900 seconds.
     */
    private int getRandomNum(){
        int randomVersionNum = 0;
        if(Global.IsTestVersion)
            randomVersionNum = 3;      //测试版随机数
        else
            randomVersionNum = 900;      //正式版随机数
        int random = new Random().nextInt(randomVersionNum);
        int range = randomVersionNum - 1;
        return random % (range + 1)+1;

    }

    /**
     * Runs the same interval check as doNow, only later.
     */
    TimerTask mTask = new TimerTask(){

        @Override
        public void run() {
            submitData();
        }
    };

    private void submitData(){
        if(!Global.IS_ENABLE_STATISTICS) return;
        if(Statistics.getContext() == null)
            return;
        // The last submit time is read with a long default of 0, so an unset key counts as never
        // submitted. This receiver only reads that time.
        Object value = SPUtils.get(Statistics.getContext(), Global.KEY_STA_FORM_SUBMIT_TIME, (long) 0);
        Long preStaSubmitTime = (Long) value;
        long tempInterval = System.currentTimeMillis() - preStaSubmitTime;
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----preStaSubmitTime="+preStaSubmitTime);
        LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----interval="+tempInterval);
        // The interval is stored in seconds with a default of 86,400 (one day), and it is turned
        // into milliseconds below.
        value = SPUtils.get(Statistics.getContext(), Global.SP_KEY_REPORT_INTERVAL, 60*60*24);
        int tempSubmitInt = (int) value;
        long reportInterval = tempSubmitInt*1000;
        // With the default 86,400 s the limit is 86,400,000 ms. A last submit 2 hours ago
        // (7,200,000 ms) is therefore skipped, while a missing time (0) always leads to a submit.
        if(preStaSubmitTime == 0 || tempInterval > reportInterval)
        {
            LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----submitData()");
            Statistics.getInstance().submitDb(StatConfig.Strategy.FORM);
        }else{
            LogHelper.logcatD("Statistics-----SubmitBroadcastReceiver----间隔时间内不重复提交");
        }
    }
}
