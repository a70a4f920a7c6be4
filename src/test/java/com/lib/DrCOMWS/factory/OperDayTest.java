/*
 * Rolls stored LitePal periods up one level. Two Hours rows of the same day become a Day row with
 * their sum, and that Day plus another Day of the same month become a Mounth row. The static
 * current user must match the rows' username.
 */
package com.lib.DrCOMWS.factory;

import static org.junit.Assert.assertEquals;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.Day;
import com.lib.DrCOMWS.obj.Hours;
import com.lib.DrCOMWS.obj.Mounth;
import com.lib.DrCOMWS.obj.MyTime;
import com.lib.DrCOMWS.obj.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperDayTest {

    /**
     * Writes the date fields and username straight into the object by reflection, sets the flux
     * and saves it, so each call adds one stored row.
     */
    private static <T extends MyTime> T row(T t, int year, int mounth, int day, String flux) {
        ReflectionHelpers.setField(t, "year", year);
        ReflectionHelpers.setField(t, "mounth", mounth);
        ReflectionHelpers.setField(t, "day", day);
        ReflectionHelpers.setField(t, "username", "2023001");
        t.setFlux(flux);
        t.save();
        return t;
    }

    @Test
    public void pastPeriodsAddUpUnderTheirOwnDayAndMonth() {
        UserInfo user = new UserInfo();
        user.setUserName("2023001");
        // The name must equal the 2023001 written into every row.
        DrcomwsApplicationManager.mUserInfo = user;

        row(new Hours(), 2025, 11, 29, "1.5");
        // Only the second Hours row is passed in, yet the Day total is 4.0 (1.5 + 2.5), so both
        // rows of day 29 are added.
        OperFactory.createOperate(OperFactory.EnumTime.HOURS, row(new Hours(), 2025, 11, 29, "2.5")).operAddListFlux();
        List<Day> days = DataSupport.findAll(Day.class);
        assertEquals("4.0", days.get(0).getFlux());
        assertEquals(2025, days.get(0).getYear());
        assertEquals(11, days.get(0).getMounth());
        assertEquals(29, days.get(0).getDay());

        // The Day row for day 30 (6) is added to the existing day-29 Day row (4.0), giving 10.0
        // for month 11.
        OperFactory.createOperate(OperFactory.EnumTime.DAY, row(new Day(), 2025, 11, 30, "6")).operAddListFlux();
        // findLast reads the most recently stored Mounth row.
        Mounth month = DataSupport.findLast(Mounth.class);
        assertEquals("10.0", month.getFlux());
        assertEquals(2025, month.getYear());
        assertEquals(11, month.getMounth());
    }
}
