/*
 * Sums the flux of all Hours rows stored for the current user on one calendar day and saves the
 * total as a new Day row. The day, month and year come from the Hours object passed to the
 * constructor. The user name comes from DrcomwsApplicationManager.mUserInfo, which must be set
 * first.
 */
package com.lib.DrCOMWS.factory;

import android.util.Log;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.Day;
import com.lib.DrCOMWS.obj.Hours;
import com.lib.DrCOMWS.obj.MyTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 按小时进行流量统计
 */
public class OperHours extends Operation {
    private Hours lasthour;
    /**
     * Not reset between calls, so calling operAddListFlux twice on one object doubles into the
     * second saved total.
     */
    private double fluxResult = 0;

    public OperHours(MyTime mytime) {
        super(mytime);
        // Throws ClassCastException if the MyTime given is not an Hours.
        this.lasthour = (Hours) mytime;
    }

    /**
     * Empty, so Hours rows are kept.
     */
    @Override
    public void operDeleteList() {

    }

    @Override
    public void operAddListFlux() {
        // Only rows with the same day, month and year are summed.
        String strWhere = "day = ? and mounth = ? and year = ? and username = ?";
        List<Hours> hoursList = DataSupport.where(strWhere, String.valueOf(lasthour.getDay()), String.valueOf(lasthour.getMounth()), String.valueOf(lasthour.getYear()),DrcomwsApplicationManager.mUserInfo.getUserName()).find(Hours.class);
        for(int i=0;i<hoursList.size();i++){
            // Each flux string is parsed as a double, so "0.25" and "0.75" give 1.0; one bad value
            // throws and no Day is saved.
            fluxResult+=Double.parseDouble(hoursList.get(i).getFlux());
        }
        Log.i("hzy","统计小时完成：条数为："+hoursList.size());
        // Begins as the current time; year, month and day are then overwritten, with the month
        // made zero-based (stored 11 becomes 10).
        Calendar calendar = Calendar.getInstance();
        // Stamped with lasthour's day, which may have passed by now.
        calendar.set(lasthour.getYear(), lasthour.getMounth() - 1, lasthour.getDay());
        Day newDay = new Day(calendar,String.valueOf(fluxResult));
        // Passes the current time, not the summed day, to the date string.
        newDay.setDateFormatStr(new Date());
        newDay.setUsername(DrcomwsApplicationManager.mUserInfo.getUserName());
        newDay.save();
        Log.i("hzy","Add Day 流量:"+newDay.getFlux()+"时间："+newDay.getYear()+"年"+newDay.getMounth()+"月"+newDay.getDay()+"日");
    }
}
