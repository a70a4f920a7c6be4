/*
 * Reads a chosen sign-out time of day and a stored minute count from SPUtils preferences and turns
 * them into display strings and time spans. The hour and minute live under signout_time_hour and
 * signout_time_minute, both defaulting to 0. gettime compares them with the current clock from
 * TimeUtils to give the minutes left. getDay adds the r8time minute count to the current time and
 * formats the result.
 */
package com.quanovex.duodianbase.Tool.TimerSignOut;

import android.content.Context;

import com.quanovex.duodianbase.View.TimeUtils;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;

/**
 * 定时退出时间管理类
 */
public class TimerSignOutManager {

    private static String TAG = "TimerSignOutManager";

    private static TimerSignOutManager timerSignOutManager;

    /**
     * Double-checked creation under the class lock. The instance holds no fields, so every method
     * reads the preferences afresh.
     */
    public static TimerSignOutManager getInstance() {//单例模式
        if (timerSignOutManager == null) {
            synchronized (TimerSignOutManager.class) {
                if (timerSignOutManager == null) {
                    timerSignOutManager = new TimerSignOutManager();
                }
            }
        }
        return timerSignOutManager;
    }


    /**
     * 从xml获取定时退出时间的小时
     *
     * @param context
     * @return
     */
    public long gethour_tolong(Context context) {
        // The stored value must be a Long: casting the returned Object to long unboxes it, and any
        // other type throws ClassCastException. The same holds for every SPUtils.get below.
        long hour = (long) SPUtils.get(context,
                "signout_time_hour", (long) 0);// 值，对应key，值，如果找到对应的key就用key的值否则用用这个默认值
        LogDebug.i(TAG, "gethour_tolong:" + hour);
        return hour;
    }

    /**
     * 从xml获取定时退出时间的分钟
     *
     * @param context
     * @return
     */
    public long getminute_tolong(Context context) {
        long minute = (long) SPUtils.get(context,
                "signout_time_minute", (long) 0);
        LogDebug.i(TAG, "getminute_tolong:" + minute);
        return minute;
    }

    /**
     * 从xml获取定时退出时间的小时
     *
     * @param context
     * @return
     */
    public String gethour_tostring(Context context) {
        long hour = (long) SPUtils.get(context,
                "signout_time_hour", (long) 0);
        LogDebug.i(TAG, "gethour_tostring:" + hour);
        return String.valueOf(hour);
    }

    /**
     * 从xml获取定时退出时间的分钟
     *
     * @param context
     * @return
     */
    public String getminute_tostring(Context context) {
        long minute = (long) SPUtils.get(context,
                "signout_time_minute", (long) 0);
        LogDebug.i(TAG, "getminute_tostring:" + minute);
        // Two digits: 5 gives "05". The hour is never padded.
        if (minute < 10) {
            return "0" + minute;
        } else {
            return String.valueOf(minute);
        }

    }

    //返回距离设置时间的分钟数
    public long gettime(Context context) {
        long signout_time_hour = (long) SPUtils.get(context,
                "signout_time_hour", (long) 0);
        long signout_time_minute = (long) SPUtils.get(context,
                "signout_time_minute", (long) 0);
        LogDebug.i(TAG, "gettime signout_time_hour:" + signout_time_hour);
        LogDebug.i(TAG, "gettime signout_time_minute:" + signout_time_minute);

        //现在的时间
        int hour = Integer.parseInt(TimeUtils.getTimeShort2hour());
        int minute = Integer.parseInt(TimeUtils.getTimeShort2minute());
        // Minutes since midnight, built from the TimeUtils hour and minute strings. A non-numeric
        // string makes parseInt throw.
        int currentime = hour * 60 + minute;//获取当前分钟
        LogDebug.i(TAG, "curtime:" + currentime);

        //signout_time_hour 选择的时间到分钟
        long selecttime = signout_time_hour * 60 + signout_time_minute;
        LogDebug.i(TAG, "选择time:" + selecttime);

        long signout_time = 0;
        // A selected time equal to now falls to the else branch and gives a full day, 1440, never
        // 0.
        if (selecttime > currentime) {//选择时间在当前时间后面
            signout_time = selecttime - currentime;
            LogDebug.i(TAG, "signout_time_1 :" + signout_time);
        } else {//选择时间在当前时间前面
            // Wraps past midnight: a selected 08:30 is 510 and a current 22:00 is 1320, so 510 -
            // 1320 + 1440 = 630 minutes. A selected 23:00 at 22:00 takes the branch above and
            // gives 60.
            signout_time = (selecttime - currentime) + 24 * 60;
            LogDebug.i(TAG, "signout_time_2 :" + signout_time);
        }
        return signout_time;
    }

    /**
     * 获取最后的时间
     *
     * @param context
     */
    public String getDay(Context context) {
        //获取当前的时间戳 转成日期
        long timeStamp = System.currentTimeMillis();//获取当前时间戳
        LogDebug.d(TAG, "获取当前时间戳:" + timeStamp);
        String currenttime = TimeUtils.stampToDate(timeStamp);//当前时间
        LogDebug.d(TAG, currenttime);
        // The current time goes through stampToDate and back through getTimeStamp with the pattern
        // yyyy-MM-dd HH:mm to give the base timestamp in milliseconds.
        Long hhmm = TimeUtils.getTimeStamp(currenttime, "yyyy-MM-dd HH:mm");
        LogDebug.d(TAG, "获取当前时间戳hhmm:" + hhmm);
        long r8time = (long) SPUtils.get(context, "r8time", (long) 0);
        LogDebug.d(TAG, "r8time:" + r8time);
        String r10_time = "";
        if (r8time != 0) {//如果r8time !=0，返回当前时间加上r8time分钟后的时间
            // Converts minutes to milliseconds: an r8time of 30 gives 30 * 60 * 1000 = 1800000 ms
            // added to the base.
            long r8time_to_mm = r8time * 60 * 1000;
            long latestime = hhmm + r8time_to_mm;
            LogDebug.d(TAG, "最后的时间戳a:" + String.valueOf(latestime));
            String t10_time = TimeUtils.timet(latestime);

            LogDebug.d(TAG, "最后的时间a:" + t10_time);

            return t10_time;//返回设置时间
        }

        // With r8time unset or 0, the result is the empty string.
        return r10_time;
    }

}
