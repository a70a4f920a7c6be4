/*
 * Stores a sign-out time one minute ahead through SPUtils, opens the screen, and checks the shown
 * day, the hour, the zero-padded minute, and that TimerSignOutManager reports one minute left.
 */
package com.quanovex.duodianbase.TimerSignout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lib.Tool.SPUtils;
import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Tool.TimerSignOut.TimerSignOutManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerSignoutActivityTest {

    private static int minuteOfDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sign-out set one minute from now: in the same hour it is still today, with one minute left. */
    @Test
    public void showsTheSignoutTimeAndMinutesLeft() {
        Context ctx = RuntimeEnvironment.getApplication();
        int now;
        Activity screen;
        long left;
        int at;
        // Repeats when the clock minute changes during setup, since every expected value comes
        // from now. A rollover there could make left 0.
        do {
            now = minuteOfDay();
            // Wraps at midnight: at 23:59, now is 1439 and at becomes 0 (00:00), and the expected
            // day is "明天".
            at = (now + 1) % 1440;
            SPUtils.put(ctx, "signout_time_hour", (long) (at / 60));
            SPUtils.put(ctx, "signout_time_minute", (long) (at % 60));
            screen = Robolectric.buildActivity(TimerSignoutActivity.class).setup().get();
            left = TimerSignOutManager.getInstance().gettime(ctx);
        } while (now != minuteOfDay());
        assertEquals(now + 1 < 1440 ? "今天" : "明天", text(screen, R.id.time_date));
        assertEquals(String.valueOf(at / 60), text(screen, R.id.time_hour));
        // Only the minute is padded: 9:05 shows "9" and "05".
        assertEquals(String.format("%02d", at % 60), text(screen, R.id.time_minute));
        assertEquals(1, left);
    }
}
