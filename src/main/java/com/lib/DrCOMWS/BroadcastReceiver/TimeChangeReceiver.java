/*
 * Listens for the once-a-minute time tick and checks whether the local clock reads 14:00. At that
 * minute it reads the seconds field but takes no further action.
 */
package com.lib.DrCOMWS.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lib.Tool.Log.LogDebug;

import java.util.Calendar;

public class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            LogDebug.i("时间改变了");
            CheckUpdate(context);
        }
    }

    /**
     * 每天14:00的检查点，目前不执行任何操作
     *
     * @param context
     */
    private void CheckUpdate(final Context context) {
        Calendar curCal = Calendar.getInstance();
        int H = curCal.get(Calendar.HOUR_OF_DAY);// 24进制
        int M = curCal.get(Calendar.MINUTE);
        // Matches only when both hour and minute are equal, so with one tick per minute it passes
        // once a day.
        if (H == 14 && M == 0) {
            int S = curCal.get(Calendar.SECOND);
        }
    }
}
