/*
 * Setup runs the real start path: a local gateway, a wifi connection, StartupActivity with its
 * consent dialog accepted when shown, and then the main screen, which registers the receiver. It
 * then drains the activities the start opened and clears the broadcasts sent so far. Each test
 * therefore sees only what its own broadcast causes: either the relayed connectivity broadcast, or
 * the activity started with its extras.
 */
package com.quanovex.duodianbase.BroadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedShareActivity;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.ShareMaster.MakingShareActivity;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The receiver the main screen registers for the app's own actions. */
@RunWith(RobolectricTestRunner.class)
public class GeneralReceiverTest {
    private Application app;

    @Before
    public void mainScreen() throws Exception {
        GatewayServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.wifi(app, "campus-wifi");
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Screens.idle(100);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog is tapped only when one is showing, so setup works whether or not it
        // appeared.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_allow).performClick();
        }
        Screens.idle(600);
        // The main screen is built from the intent that startup launched, so it receives whatever
        // extras startup put there.
        Robolectric.buildActivity(PullLayoutActivity.class, shadowOf(startup).getNextStartedActivity()).setup();
        Screens.idle(500);
        // Each call removes one started intent, so the loop ends once none are left. After that,
        // opened() returns only what a test's own broadcast started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        // Without this, broadcasts sent during start would be counted by the connectivity test.
        shadowOf(app).clearBroadcastIntents();
    }

    @After
    public void stop() {
        GatewayServer.stop();
    }

    /**
     * Sends the broadcast, idles so the receiver can run, and returns the next started activity
     * intent, or null if none was started.
     */
    private Intent opened(Intent broadcast) {
        app.sendBroadcast(broadcast);
        Screens.idle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void connectivityChangeIsRelayedAsTheAppsAction() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle(100);
        // Because filter comes before count, the stream has to be traversed, so peek checks the
        // CONNECTED extra on every relayed intent while it is counted.
        long relayed = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "lib.broadcastactions.CONNECTIVITY_ACTION".equals(i.getAction()))
                .peek(i -> assertEquals("CONNECTED", i.getStringExtra("CONNECTED")))
                .count();
        // one from the main screen's receiver, one from the manifest's (com.lib.DrCOMWS)
        assertEquals(2, relayed);
    }

    @Test
    public void secondAuthOpensItsPage() {
        Intent page = opened(new Intent("lib.broadcastactions.NEED_SECOND_AUTH")
                .putExtra("SECOND_AUTH_URL", "http://127.0.0.1:18186/second-auth"));
        assertEquals(WebviewOptActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18186/second-auth", page.getStringExtra(WebviewOptActivity.KEY_URL));
        assertEquals("二次认证", page.getStringExtra(WebviewOptActivity.KEY_TITLE_TEXT));
    }

    @Test
    public void speedShareAndMakingShareOpenTheirScreens() {
        assertEquals(SpeedShareActivity.class.getName(),
                opened(new Intent("lib.broadcastactions.OPEN_SPEED_SHARE")).getComponent().getClassName());
        assertEquals(MakingShareActivity.class.getName(),
                opened(new Intent("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE")).getComponent().getClassName());
    }
}
