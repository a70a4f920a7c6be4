/*
 * Sums the flux of all Day rows stored for the current user in one month and saves the total as a
 * new Mounth row. The month and year come from the Day passed to the constructor. The user name
 * comes from DrcomwsApplicationManager.mUserInfo, which must be set before operAddListFlux runs.
 */
package com.lib.DrCOMWS.factory;

import android.util.Log;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.Day;
import com.lib.DrCOMWS.obj.Mounth;
import com.lib.DrCOMWS.obj.MyTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 按天进行流量统计
 */
public class OperDay extends Operation {
    private Day lastDay;
    /**
     * Never reset, so a second operAddListFlux on the same object adds to the earlier total.
     */
    private double fluxResult = 0;
    public OperDay(MyTime mytime) {
        super(mytime);
        // Throws ClassCastException if the MyTime given is not a Day.
        this.lastDay = (Day) mytime;
    }

    /**
     * Empty, so Day rows are kept.
     */
    @Override
    public void operDeleteList() {


    }

    @Override
    public void operAddListFlux() {
        String strWhere = "mounth = ? and year = ? and username = ?";
        List<Day> dayList = DataSupport.where(strWhere,String.valueOf(lastDay.getMounth()),String.valueOf(lastDay.getYear())
                ,DrcomwsApplicationManager.mUserInfo.getUserName()).find(Day.class);
        for (int i = 0;i<dayList.size();i++){
            // Flux is stored as text, for example "1.5" and "2" sum to 3.5 and are saved as "3.5";
            // a non-numeric value makes parseDouble throw before anything is saved.
            fluxResult+=Double.parseDouble(dayList.get(i).getFlux());
        }
        Log.i("hzy","统计天完成：条数为："+dayList.size());
        // Starts from now, so only year, month and day are replaced below; Calendar months are
        // zero-based, so a stored month 3 is set as 2.
        Calendar calendar = Calendar.getInstance();
        // Stamped with lastDay's month, which may have passed by now.
        calendar.set(lastDay.getYear(), lastDay.getMounth() - 1, 1);
        Mounth newMounth = new Mounth(calendar,String.valueOf(fluxResult));
        newMounth.setDateFormatStr(new Date());
        newMounth.setUsername(DrcomwsApplicationManager.mUserInfo.getUserName());
        newMounth.save();
        Log.i("hzy","Add Mounth 流量:"+newMounth.getFlux()+"时间："+newMounth.getYear()+" "+newMounth.getMounth());
    }
}
