/*
 * Starts a local vendor server, initialises the app, and sends ACTION_TIME_TICK at chosen local
 * times by moving the default time zone. A tick at 14:01 must send no version request. A tick at
 * 14:00 must send one getappversion request with os "1" and post notification 10001 titled with
 * the new version.
 */
package com.quanovex.duodianbase.Update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.server.VendorServer;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved when the test is constructed, so teardown can undo the change tickAt makes to the
     * JVM-wide default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() throws Exception {
        VendorServer.start();
        AppInitManager.InitInstance(app);
    }

    @After
    public void stop() {
        TimeZone.setDefault(zone);
        VendorServer.stop();
    }

    /** The minute tick that Android sends, with the local clock reading hh:mm:30. */
    private void tickAt(int hour, int minute) {
        // Milliseconds since UTC midnight. The offset makes local time read hour:minute:30. For
        // example, at 03:00 UTC (10,800,000 ms) with a 14:01 target, the offset is 50,490,000 −
        // 10,800,000 = 39,690,000 ms, which is 11 h 1 min 30 s. The 30 seconds keep the clock
        // mid-minute while the receiver reads it.
        long now = Calendar.getInstance().getTimeInMillis() % DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 3600 + minute * 60 + 30) * 1000L - now), "tick"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    }

    @Test
    public void theTickOfTwoOClockChecksForANewVersion() throws Exception {
        tickAt(14, 1);
        // The condition is never true, so this simply waits the full second, giving the 14:01 tick
        // time to send a request if it were going to.
        Screens.waitFor(() -> false, 1000);
        assertEquals(0, VendorServer.received("sapi/getappversion").size());
        tickAt(14, 0);
        assertTrue(Screens.waitFor(() -> VendorServer.received("sapi/getappversion").size() == 1, 10000));
        assertEquals("1", VendorServer.received("sapi/getappversion").get(0).get("os"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Screens.waitFor(() -> shadowOf(nm).getNotification(10001) != null, 10000));
        assertEquals("发现新版本 1.8.0", shadowOf(nm).getNotification(10001).extras.getString(Notification.EXTRA_TITLE));
    }
}
