/*
 * Helpers for the main screen. It builds MPAndroidChart line and bar data from entries and x-axis
 * labels the caller prepares, works out month lengths and shifted timestamps with Calendar, and
 * looks up string resources. The methods share only the context and the date format, so they can
 * be called in any order.
 */
package com.lib.DrCOMWS.Tool.Main;

import android.content.Context;
import android.graphics.Color;

import com.quadafen.DuoDianSchool.R;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lib.DrCOMWS.obj.WiFiInfo;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Log.Log2FileTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivityManagement {
    static final SimpleDateFormat sDateFormatYYYYMMDDHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm",
            Locale.US);
    private Context mContext;
    private Log2FileTool mLogTool;


    private List<WiFiInfo> mWifiList;


    public final static int LOGOUT_SUCCESS = 1;
    public final static int LOGOUT_FAIL = 0;
    public final static int OFFLINE = 3;
    public final static int ONLINE = 4;
    public final static int REFLASHUI = 5;

    //图表的颜色
    public final static int[] MYCHART_COLORS = {
            Color.rgb(104, 184, 228), Color.rgb(246, 170, 103)
    };

    public MainActivityManagement(Context context) {
        mContext = context.getApplicationContext();
        mLogTool = new Log2FileTool(context);
    }


    /**
     * Wraps the entries in one orange line dataset of width 1 with circle size 0, so points draw
     * no markers; xAxis supplies one label per entry x index.
     */
    public ChartData generateDataLine(ArrayList<Entry> e1, ArrayList<String> xAxis) {

        LineDataSet d1 = new LineDataSet(e1, "New DataSet " );
        d1.setLineWidth(1.f);
        d1.setCircleSize(0.f);
        d1.setColor(mContext.getResources().getColor(R.color.Orange));

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(d1);

        return new LineData(xAxis, sets);
    }


    public BarData generateDataBar(ArrayList<BarEntry> e2, ArrayList<String> xAxis) {

        BarDataSet d2 = new BarDataSet(e2, "New DataSet ");
        // A fifth of each bar slot is left as gap, and bars alternate between the two
        // MYCHART_COLORS by entry index.
        d2.setBarSpacePercent(20f);
        d2.setColors(MYCHART_COLORS);

        return new BarData(xAxis, d2);
    }


    /**
     * Parses year and month as "yyyy/MM" and returns that month's day count, so year 2024 and
     * month 02 give 29. On a parse failure the calendar keeps the current date, and the current
     * month's length comes back instead.
     */
    public int calculateDayofMounth(String year, String month) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy/MM");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(year + "/" + month));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //当前月最大天数
        return c.getActualMaximum(Calendar.DATE);
    }


    public String getMsgbyId(int id) {
        return mContext.getResources().getString(id);
    }

    //时间减去指定的天数或月数
    public String getDayBefore(String time, int Num, boolean mIsDay) {
        // Num is subtracted in days or, when mIsDay is false, in calendar months. Calendar clamps
        // the day, so one month back from a 31st lands on the 30th of a 30-day month. The result
        // is formatted to minutes, dropping any seconds.
        Date mTime = DateFormatter.getDateDMYHMS(time);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mTime);

        if (mIsDay) {
            mCalendar.add(Calendar.DATE, -Num);
        } else {
            mCalendar.add(Calendar.MONTH, -Num);
        }

        mTime = mCalendar.getTime();
        String mResult = sDateFormatYYYYMMDDHHmm.format(mTime);
        return mResult;
    }

}
