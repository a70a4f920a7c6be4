/*
 * Stores hourly, daily and monthly flux records for one user and checks what StatisticalView shows
 * for the hour, day and month tabs. Only campus-wifi rows may count: the other-wifi hour holds
 * 900000 KB, which would appear in the output if it were included. shown() returns the grid
 * adapter's MyEntry values, then the bar chart's values and unit. It reads the chart through
 * reflection on mData, mDataSets, mYVals and mUnit.
 */
package com.lib.DrCOMWS.Activity.Main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.lib.DrCOMWS.obj.Day;
import com.lib.DrCOMWS.obj.HoursFlux;
import com.lib.DrCOMWS.obj.Mounth;
import com.lib.DrCOMWS.obj.MyEntry;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticalViewTest {

    private static final String USER = "2023001";

    /**
     * mills is both the stored timestamp and the source of the date string; the flux is given in
     * KB.
     */
    private static void hour(String ssid, long mills, float kb) {
        HoursFlux h = new HoursFlux();
        h.setUsername(USER);
        h.setSsid(ssid);
        h.setMills(mills);
        h.setDateFormatStr(new Date(mills));
        h.setFlux_sum(kb);
        h.save();
    }

    /** The grid's values, then the bar chart's values and unit. */
    private static String shown(StatisticalView v) {
        GridView grid = v.findViewById(R.id.GV_data);
        List<Float> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add(((MyEntry) grid.getAdapter().getItem(i)).getVal());
        }
        Chart<?> bar = v.findViewById(R.id.chart_bar);
        List<?> sets = ReflectionHelpers.getField(ReflectionHelpers.getField(bar, "mData"), "mDataSets");
        List<Float> points = new ArrayList<>();
        for (Object e : (List<?>) ReflectionHelpers.getField(sets.get(0), "mYVals")) {
            points.add(((Entry) e).getVal());
        }
        return cells + " " + points + " " + ReflectionHelpers.getField(bar, "mUnit");
    }

    @Test
    public void hourDayAndMonthShowTheStoredFluxOfTheCurrentWifi() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screens.wifi(activity, "campus-wifi");
        // Integer division and multiplication by 3,600,000 ms truncate now to the start of its
        // hour, so every record sits on an hour boundary.
        long now = System.currentTimeMillis() / 3600000L * 3600000L;
        hour("campus-wifi", now - 2 * 3600000L, 512);
        hour("other-wifi", now - 3600000L, 900000);
        hour("campus-wifi", now, 2048);
        Calendar c = Calendar.getInstance();
        Day d = new Day(c, "3072");
        d.setDateFormatStr(c.getTime());
        d.setUsername(USER);
        d.save();
        Mounth m = new Mounth(c, "1048576");
        m.setDateFormatStr(c.getTime());
        m.setUsername(USER);
        m.save();
        StatisticalView view = new StatisticalView(activity);
        activity.setContentView(view);

        view.Reflash(USER);
        // Hour tab: 2048 KB = 2.0 MB now and 512 KB = 0.5 MB two hours ago. The grid lists newest
        // first, while the chart runs from oldest to newest.
        assertEquals("[2.0, 0.0, 0.5, 0.0, 0.0, 0.0, 0.0] [0.0, 0.0, 0.0, 0.0, 0.5, 0.0, 2.0] MB", shown(view));
        view.findViewById(R.id.btn_day).performClick();
        // 3072 KB / 1024 = 3.0 MB for today.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3.0] [0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3.0] MB", shown(view));
        view.findViewById(R.id.btn_mouth).performClick();
        // 1048576 KB / 1024 / 1024 = 1.0 GB, so the unit changes to GB.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0] [0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0] GB", shown(view));
        assertEquals("月", ((TextView) view.findViewById(R.id.tv_time_type)).getText().toString());
    }
}
