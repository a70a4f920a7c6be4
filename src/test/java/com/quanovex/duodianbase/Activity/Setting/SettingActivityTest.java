/*
 * Tests the settings screen reached the way a user gets there. settings() builds the main screen,
 * taps its title's right button and builds SettingActivity from the intent that tap started. Each
 * test then taps rows and checks the started intent, the share popup or the request sent to the
 * vendor server. Both servers and AppInitManager are started before each test, with the network
 * name set, and the servers are stopped afterwards.
 */
package com.quanovex.duodianbase.Activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.about.AboutAcitvity;
import com.quanovex.duodianbase.Activity.webview.WebviewNorActivity;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.server.VendorServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        GatewayServer.start();
        VendorServer.start();
        Screens.wifi(app, "campus-wifi");
        AppInitManager.InitInstance(app);
    }

    @After
    public void stop() {
        VendorServer.stop();
        GatewayServer.stop();
    }

    private Activity settings() {
        Activity main = Robolectric.buildActivity(PullLayoutActivity.class, new Intent(app, PullLayoutActivity.class)).setup().get();
        main.findViewById(R.id.iv_title_right_btn).performClick();
        // Confirms that the button really leads to settings before building the screen from that
        // intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Returns the intent the click started, or null if it started none. Each call consumes one
     * started intent.
     */
    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndTheLabelShowsTheVersion() {
        Activity s = settings();
        // The label carries version name 1.7.8, the same version that checkNewVersionAsksTheServer
        // expects the client to send.
        assertEquals("V1.7.8(build178)", ((TextView) s.findViewById(R.id.tv_app_version)).getText().toString());
        Intent intro = click(s, R.id.layout_setting_gnjs);
        assertEquals(WebviewNorActivity.class.getName(), intro.getComponent().getClassName());
        // Feature intro and help both open WebviewNorActivity with a bundled asset URL ending in
        // an empty query.
        assertEquals("file:///android_asset/gnjs/gnjs.html?", intro.getStringExtra(WebviewNorActivity.KEY_URL));
        assertEquals("功能介绍", intro.getStringExtra(WebviewNorActivity.KEY_TITLE_TEXT));
        Intent help = click(s, R.id.layout_setting_help);
        assertEquals("file:///android_asset/dlbz/index.html?", help.getStringExtra(WebviewNorActivity.KEY_URL));
        // About opens its own activity, not the web view.
        assertEquals(AboutAcitvity.class.getName(), click(s, R.id.layout_setting_about).getComponent().getClassName());
    }

    @Test
    public void shareHandsTheAppLinkToShareHelper() {
        Activity s = settings();
        s.findViewById(R.id.layout_setting_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.base_share_popup_llyt_qq_friend).performClick();
        // Tapping a share target closes the popup at once, before any sharing result comes back.
        assertFalse(popup.isShowing());
        Screens.idle(100);
        // the QQ stand-in reports "not installed"; ShareHelper answers through settings' callback
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "SHARED_CLOSED_ACTION".equals(i.getAction())));
    }

    @Test
    public void checkNewVersionAsksTheServer() throws Exception {
        Activity s = settings();
        s.findViewById(R.id.layout_setting_check_newversion).performClick();
        // The version check runs in the background, so this waits up to 10 s for the request.
        assertTrue(Screens.waitFor(() -> !VendorServer.received("sapi/getappversion").isEmpty(), 10000));
        Map<String, Object> asked = VendorServer.received("sapi/getappversion").get(0);
        // os arrives as "1" and ver as the version name, both as strings.
        assertEquals("1", asked.get("os"));
        assertEquals("1.7.8", asked.get("ver"));
    }
}
