/*
 * Eight 0.25 Minute rows for day 5, hour 10 are stored between two 1000 rows for other hours.
 * Adding up must give one Hours row of exactly 2.0, and deleting must leave seven Minute rows, all
 * 0.25.
 */
package com.lib.DrCOMWS.factory;

import static org.junit.Assert.assertEquals;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.Hours;
import com.lib.DrCOMWS.obj.Minute;
import com.lib.DrCOMWS.obj.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperMinuteTest {

    /**
     * Sets day, hours and username by reflection, then saves, so each call stores one row.
     */
    private static Minute minute(int day, int hours, String flux) {
        Minute m = new Minute();
        ReflectionHelpers.setField(m, "day", day);
        ReflectionHelpers.setField(m, "hours", hours);
        ReflectionHelpers.setField(m, "username", "2023001");
        m.setFlux(flux);
        m.save();
        return m;
    }

    @Test
    public void minutesOfAnHourAddUpToOneHourRowAndTheNewestSevenStay() {
        UserInfo user = new UserInfo();
        user.setUserName("2023001");
        DrcomwsApplicationManager.mUserInfo = user;
        // These two rows differ in hour or in day, and their 1000 values would push the total far
        // past 2.0 if they were counted.
        minute(5, 9, "1000");
        minute(4, 10, "1000");
        Minute last = null;
        for (int i = 0; i < 8; i++) {
            last = minute(5, 10, "0.25");
        }

        // The newest minute row is passed in; the operation itself finds the other rows of that
        // hour.
        Operation op = OperFactory.createOperate(OperFactory.EnumTime.MINUTE, last);
        op.operAddListFlux();
        op.operDeleteList();

        List<Hours> hours = DataSupport.findAll(Hours.class);
        assertEquals(1, hours.size());
        // 8 × 0.25 = 2.0.
        assertEquals("2.0", hours.get(0).getFlux());
        List<String> kept = new ArrayList<>();
        // Ordering by id lists the survivors in insertion order; seven 0.25 values means both 1000
        // rows and one 0.25 row were removed.
        for (Minute m : DataSupport.order("id").find(Minute.class)) {
            kept.add(m.getFlux());
        }
        assertEquals(Collections.nCopies(7, "0.25"), kept);
    }
}
