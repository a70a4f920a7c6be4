/*
 * Drives the privacy consent dialog that StartupActivity shows on first start, with the gateway
 * server running around each test. Allowing stores the consent flag, starts PullLayoutActivity and
 * finishes. Denying finishes without starting anything. A later start, once consent is stored,
 * goes straight to the main screen.
 */
package com.quanovex.duodianbase.Activity.Startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Before
    public void gateway() throws Exception {
        GatewayServer.start();
    }

    @After
    public void stop() {
        GatewayServer.stop();
    }

    /**
     * The dialog appears after setup returns, so the helper idles 100 ms first. It then requires a
     * showing dialog that has an allow button.
     */
    private Dialog consentOnFirstStart(Activity startup) {
        Screens.idle(100);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.btn_allow));
        return consent;
    }

    @Test
    public void allowRecordsConsentAndOpensTheMainScreen() {
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        consentOnFirstStart(startup).findViewById(R.id.btn_allow).performClick();
        // 600 ms covers the delayed move to the main screen after allowing.
        Screens.idle(600);
        // Consent is kept under "key_is_allow_privacy"; later starts read it to skip the dialog.
        assertEquals(true, SPUtils.get(startup, "key_is_allow_privacy", false));
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(PullLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());
        // Building the main screen from the forwarded Intent checks that it opens, showing its
        // logout button.
        Activity main = Robolectric.buildActivity(PullLayoutActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.btn_login_out));
    }

    @Test
    public void denyEndsTheApp() {
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        consentOnFirstStart(startup).findViewById(R.id.tv_deny).performClick();
        assertTrue(startup.isFinishing());
        assertEquals(null, shadowOf(startup).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        Activity first = Robolectric.buildActivity(StartupActivity.class).setup().get();
        consentOnFirstStart(first).findViewById(R.id.btn_allow).performClick();
        Screens.idle(600);
        // Takes the first start's forward off the started-activity queue, so the next read belongs
        // to the second start.
        shadowOf(first).getNextStartedActivity();
        Activity again = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // No dialog is expected this time; the idle only covers the delay before forwarding.
        Screens.idle(600);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(PullLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
