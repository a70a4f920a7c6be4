/*
 * Rolls per-minute flux up into hours and trims the Minute table. operAddListFlux sums the current
 * user's Minute rows that share the hour and day of the Minute given to the constructor. It then
 * saves an Hours row built from the current time. operDeleteList deletes all of the user's Minute
 * rows and inserts again the seven with the highest ids.
 */
package com.lib.DrCOMWS.factory;

import android.util.Log;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.Hours;
import com.lib.DrCOMWS.obj.Minute;
import com.lib.DrCOMWS.obj.MyTime;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 按分钟进行流量统计
 */
public class OperMinute extends Operation {
    private Minute lastminute;
    /**
     * Adds up across calls on the same object, since nothing resets it.
     */
    private double fluxResult = 0;

    public OperMinute(MyTime mytime) {
        super(mytime);
        this.lastminute = (Minute) mytime;
    }

    @Override
    public void operDeleteList() {
        //只保留最新的7条流量信息，剩下的全部删除
        String strWhereUserName = "username = ?";
        // Read before deleting, because every row goes in the next loop; descending id order makes
        // these the seven newest.
        List<Minute> minuteListNew = DataSupport.where(strWhereUserName,DrcomwsApplicationManager.mUserInfo.getUserName()).order("id desc").limit(7).find(Minute.class);
        List<Minute> minuteList = DataSupport.where(strWhereUserName,DrcomwsApplicationManager.mUserInfo.getUserName()).find(Minute.class);
        for(int i = 0;i<minuteList.size();i++){
            // One delete per row, by id.
            DataSupport.delete(Minute.class,minuteList.get(i).getId());
        }
        //保存以前保存的最后7条数据
        for(int i = 0;i<minuteListNew.size();i++){
            // Marks each object as unsaved so saveAll inserts it as a new row rather than updating
            // a deleted id.
            minuteListNew.get(i).clearSavedState();
        }
        // Saved oldest first, so the new ids keep the rows' order.
        Collections.reverse(minuteListNew);
        // With fewer than seven rows all are kept; with none nothing is saved.
        DataSupport.saveAll(minuteListNew);
        Log.i("hzy","统计分钟完成删除数据保留最后7条："+minuteListNew.size());

    }

    @Override
    public void operAddListFlux() {
        Log.i("hzy","已经进入工厂统计");
        // Only hour and day of month are compared, so month and year do not narrow the rows
        // summed.
        String strWhere = "hours = ? and day = ? and username = ?";
        List<Minute> minuteList = DataSupport.where(strWhere, String.valueOf(lastminute.getHours()), String.valueOf(lastminute.getDay()),DrcomwsApplicationManager.mUserInfo.getUserName()).find(Minute.class);
        for(int i=0;i<minuteList.size();i++){
            // Parses each flux string; "0.5" and "1.5" give 2.0, and a non-numeric value throws
            // before the Hours row is saved.
            fluxResult+=Double.parseDouble(minuteList.get(i).getFlux());
            Log.i("hzy","minuteList----------------->"+i+minuteList.get(i).getFlux());

        }
        Log.i("hzy","统计分钟完成：条数为："+minuteList.size());
        Calendar calendar = Calendar.getInstance();
        // Built from the current calendar, not from lastminute's time.
        Hours newHour = new Hours(calendar,String.valueOf(fluxResult));
        newHour.setDateFormatStr(new Date());
        newHour.setUsername(DrcomwsApplicationManager.mUserInfo.getUserName());
        newHour.save();

        Log.i("hzy","Add Hours 流量:"+newHour.getFlux()+"时间："+newHour.getMounth()+newHour.getDay()+newHour.getHours());
    }
}
