/*
 * Robolectric tests for the online-device screen. The first test opens it from the security
 * screen's device tile on a simulated Wi-Fi network, waits for the progress bar to disappear, and
 * checks the count headline and that the first row is this device at 127.0.0.2. The second test
 * opens the bundled vendor database and checks one known prefix lookup and the empty result for an
 * unknown prefix.
 */
package com.lib.DrCOMWS.Activity.DeviceOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Security.SecurityActivity;
import com.lib.DrCOMWS.Tool.DeviceOnline.VendorsDbHelper;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceOnlineActivityTest {

    @Test
    public void sweepsTheLoopbackSubnetAndListsThisDeviceFirst() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the SSID that the headline quotes later.
        Screens.wifi(app, "campus-wifi");
        Activity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.RLayout_deviceonline).performClick();
        // The intent fired by the tile click is reused, so its extras reach DeviceOnlineActivity.
        Intent next = shadowOf(security).getNextStartedActivity();
        ActivityController<DeviceOnlineActivity> c = Robolectric.buildActivity(DeviceOnlineActivity.class, next).setup();
        Activity a = c.get();
        ProgressBar progress = a.findViewById(R.id.progress_devices);
        long t = System.currentTimeMillis();
        // Waits up to 120 seconds; the progress bar going to GONE marks the end of the scan.
        assertTrue(Screens.waitFor(() -> progress.getVisibility() == View.GONE, 120000));
        // These prints only report timing and screen text; nothing asserts on them.
        System.out.println("sweep " + (System.currentTimeMillis() - t) + " ms, progress " + progress.getProgress());
        System.out.println("== devices:\n" + Screens.texts(a.getWindow().getDecorView()));
        ListView list = a.findViewById(R.id.listview_devices);
        int n = list.getAdapter().getCount();
        // The headline count must equal the number of rows the adapter holds.
        assertEquals("Wi-Fi campus-wifi 下共有 " + n + " 台在线设备",
                ((TextView) a.findViewById(R.id.txtview_deviceonline_topmsg)).getText().toString());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("127.0.0.2", ((TextView) first.findViewById(R.id.device_item_ip)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.device_item_myself).getVisibility());
        // Runs the activity down through its lifecycle so it is not left running after the test.
        c.pause().stop().destroy();
    }

    @Test
    public void namesVendorsFromTheShippedOuiList() throws Exception {
        VendorsDbHelper db = new VendorsDbHelper(RuntimeEnvironment.getApplication());
        // createDatabase has to run before openDatabase in this sequence.
        db.createDatabase();
        db.openDatabase();
        assertEquals("树莓派", db.getVendor("B8:27:EB"));
        // An unknown prefix gives an empty string, not null.
        assertEquals("", db.getVendor("02:00:00"));
        db.closeDataBase();
    }
}
