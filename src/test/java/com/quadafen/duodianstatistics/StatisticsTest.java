/*
 * Covers the statistics pipeline as it runs inside the started app. The setup resets
 * AppInitManager's singleton, launches StartupActivity, accepts the consent dialog and waits for
 * the submit service to start; each test works from that state. The first test follows startup
 * into the main screen and reads the realtime event the vendor server received. The second submits
 * two offline form events and checks they are stored, not sent. It then broadcasts a connectivity
 * change and checks the count report, the emptied table and the saved submit time.
 */
package com.quadafen.duodianstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.SPUtils;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quadafen.duodianstatistics.obj.RequestHeadForm;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.server.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private Application app;
    /**
     * Kept so that a test can take the activity that startup launched next.
     */
    private Activity startup;

    /** The app as a person starts it: the privacy terms accepted, AppInitManager starts the statistics. */
    @Before
    public void startApp() throws Exception {
        VendorServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.wifi(app, "campus-wifi");
        // AppInitManager runs once a process; each test has a new Application (CrashHandlerReset
        // puts the JVM's crash handler back after each test).
        Field once = AppInitManager.class.getDeclaredField("instance");
        once.setAccessible(true);
        // The receiver is null because the field is static. Clearing it lets initialisation run
        // again for this test's Application.
        once.set(null, null);
        startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Screens.idle(100);
        // There is no null check: the consent dialog must be up after the first idle, and if it is
        // missing the setup fails here.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_allow).performClick();
        // The longer idle lets the work posted after acceptance run before the service is looked
        // for.
        Screens.idle(600);
        // the service is started from the statistics thread pool
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 10000));
        // getNextStartedService consumes the service that peek only looked at, so later checks
        // will not see it again.
        assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName().endsWith("StatsSubmitService"));
    }

    @After
    public void stop() {
        VendorServer.stop();
    }

    @Test
    public void theMainScreensStartSendsTheStartupEventAtOnce() throws Exception {
        // The intent that StartupActivity started feeds PullLayoutActivity, as the real launch
        // flow would.
        Robolectric.buildActivity(PullLayoutActivity.class, shadowOf(startup).getNextStartedActivity()).setup();

        // Sending happens in the background, so this polls for up to 10 s until the first request
        // on that path arrives.
        assertTrue(Screens.waitFor(() -> !VendorServer.received("stat/realtimeevent").isEmpty(), 10000));
        // The body nests as data, then realtimeevent, then events; only the first request and its
        // first event are checked.
        Map<?, ?> head = (Map<?, ?>) ((Map<?, ?>) VendorServer.received("stat/realtimeevent").get(0).get("data")).get("realtimeevent");
        assertEquals(DeviceManagement.getInstance(app).getUuId(), head.get("uuid"));
        Map<?, ?> event = (Map<?, ?>) ((List<?>) head.get("events")).get(0);
        assertEquals("startup", event.get("eventkey"));
        assertEquals("1.7.8", event.get("av"));
        // The SSID set during setup comes back as the startup event's first parameter.
        assertEquals("campus-wifi", ((Map<?, ?>) ((List<?>) event.get("params")).get(0)).get("ssid"));
    }

    @Test
    public void formEventsAreStoredAndSentWhenTheNetworkChanges() throws Exception {
        // Two events with different accounts let the test tell the stored details apart by
        // position later.
        for (String account : new String[]{"2023001", "2023002"}) {
            STASheetEventSuper offline = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_OFFLINE);
            offline.addParam("portalaccount", account);
            offline.addParam("ssid", "campus [5G]");
            offline.Summit();
        }
        // Both submissions must become rows in RequestHeadForm while nothing has reached
        // countevent, so form events wait for a trigger and are not sent at once.
        assertTrue(Screens.waitFor(() -> DataSupport.findAll(RequestHeadForm.class).size() == 2, 10000));
        assertTrue(VendorServer.received("stat/countevent").isEmpty());

        // This connectivity broadcast is the only step in the test that releases the stored rows.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertTrue(Screens.waitFor(() -> !VendorServer.received("stat/countevent").isEmpty(), 10000));
        Map<?, ?> head = (Map<?, ?>) ((Map<?, ?>) VendorServer.received("stat/countevent").get(0).get("data")).get("countevent");
        Map<?, ?> event = (Map<?, ?>) ((List<?>) head.get("events")).get(0);
        assertEquals("offline", event.get("eventname"));
        // sum counts the stored events of this name, here 2 for the two submissions, and it
        // arrives as a string.
        assertEquals("2", event.get("sum"));
        List<?> details = (List<?>) event.get("details");
        // details keep submit order, so index 1 is the second account. Its params keep addParam
        // order: portalaccount first, then ssid.
        Map<?, ?> param = (Map<?, ?>) ((List<?>) ((Map<?, ?>) details.get(1)).get("params")).get(0);
        assertEquals("portalaccount", param.get("key"));
        assertEquals("2023002", param.get("value"));
        Map<?, ?> ssid = (Map<?, ?>) ((List<?>) ((Map<?, ?>) details.get(1)).get("params")).get(1);
        // An SSID with spaces and brackets arrives unchanged.
        assertEquals("campus [5G]", ssid.get("value"));
        // the rows go first, then the submit time is kept
        assertTrue(Screens.waitFor(() -> DataSupport.findAll(RequestHeadForm.class).isEmpty()
                && (Long) SPUtils.get(app, Global.KEY_STA_FORM_SUBMIT_TIME, 0L) > 0, 10000));
    }
}
