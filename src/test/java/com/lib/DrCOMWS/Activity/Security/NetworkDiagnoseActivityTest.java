package com.lib.DrCOMWS.Activity.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Tool.AppInitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnoseActivityTest {

    @Before
    public void setUp() throws Exception {
        GatewayServer.start();
        Context app = RuntimeEnvironment.getApplication();
        AppInitManager.InitInstance(app);
        Screens.wifi(app, "campus-wifi");
    }

    @After
    public void tearDown() {
        GatewayServer.stop();
    }

    @Test
    public void explore() throws Exception {
        Activity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.RLayout_networkDiagnose).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(NetworkDiagnoseActivity.class, next).setup().get();
        Screens.idle(1100);
        View done = a.findViewById(R.id.layout_diagnose_complete);
        assertTrue(Screens.waitFor(() -> done.getVisibility() == View.VISIBLE, 30000));
        System.out.println("== diagnose:\n" + Screens.texts(a.getWindow().getDecorView()));
    }
}
