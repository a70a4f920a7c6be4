/*
 * Checks how StartupActivity turns each kind of launch Intent into flags on the Intent it sends to
 * PullLayoutActivity. The kinds covered are push notification taps, a pushed Wi-Fi SSID, account
 * JSON from another app and a web link carrying credentials. Every launch goes through start(),
 * which accepts consent if the dialog shows and returns the forwarded Intent. The tests then read
 * its extras and side effects: notifications left, the joined network, ExternalMsg statics and the
 * saved login.
 */
package com.quanovex.duodianbase.Activity.Startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiService;
import com.lib.DrCOMWS.obj.UserInfo;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.obj.ExternalMsg;
import com.quanovex.duodianbase.push.MyPushMessageItem;
import com.quanovex.duodianbase.push.PushNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartupRoutesTest {
    private Application app;

    /**
     * Each test runs on Wi-Fi "campus-wifi", the SSID under which the web-link test later looks up
     * the saved account.
     */
    @Before
    public void wifi() {
        app = RuntimeEnvironment.getApplication();
        Screens.wifi(app, "campus-wifi");
    }

    /** Starts the launcher with the Intent, accepts the privacy terms, returns what it opens. */
    private Intent start(Intent launch) {
        Activity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Screens.idle(100);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Only a test's first start shows the dialog. Later starts find consent stored, and the
        // latest dialog may be the old dismissed one, hence the isShowing check.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_allow).performClick();
        }
        Screens.idle(600);
        Intent next = shadowOf(startup).getNextStartedActivity();
        // Every route tested here must end on the main screen, with the startup screen finishing.
        assertEquals(PullLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());
        return next;
    }

    private Intent fromOtherApp(String json) {
        // The other app's data travels as a JSON string in this one extra.
        return new Intent(app, StartupActivity.class).putExtra(StartupActivity.Extra_ISFROMOTHERAPP, json);
    }

    @Test
    public void pushNotificationsOpenTheMainScreenAtTheirPart() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row pairs the startup extra a tap carries with the flag expected on the main-screen
        // Intent.
        String[][] routes = {
                {StartupActivity.Extra_ISPUSHUPDATE, PullLayoutActivity.KEY_FROMPUSHUPDATA},
                {StartupActivity.Extra_ISPUSHMSGCENTER, PullLayoutActivity.KEY_FROMPUSHMSGCENTER},
                {StartupActivity.Extra_ISPUSH_FEEDBACK, PullLayoutActivity.KEY_FROMPUSH_FEEDBACK},
                {StartupActivity.Extra_ISPUSH_NET_DIAGNOSE, PullLayoutActivity.KEY_FROMPUSH_NET_NIAGNOSE}};
        for (String[] route : routes) {
            Intent tap = new Intent(app, StartupActivity.class).putExtra(route[0], true);
            MyPushMessageItem message = new MyPushMessageItem();
            message.alert = "新消息 " + route[0];
            // Posts a real notification whose tap Intent is the launch Intent; the check finds it
            // by its "android.text" extra.
            PushNotification.getInstance(app).showNotification(R.drawable.ic_launcher, message, tap);
            assertTrue(shadowOf(nm).getAllNotifications().stream()
                    .anyMatch(n -> message.alert.equals(n.extras.getString("android.text"))));

            assertTrue(start(tap).getBooleanExtra(route[1], false));
            // the update notice stays; the others clear the notifications
            assertEquals(route[0].equals(StartupActivity.Extra_ISPUSHUPDATE) ? 1 : 0, shadowOf(nm).getAllNotifications().size());
        }
        // The static flag is still set after all four push routes have run.
        assertTrue(ExternalMsg.mIsFromPush);
    }

    @Test
    public void pushedWifiIsJoinedOnTheWayToTheMainScreen() {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // An open network ("[ESS]", 2412 MHz, -50 dBm) named as in the push, so the scan can find
        // it.
        shadowOf(wm).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("duodian-free", "00:11:22:33:44:55", "[ESS]", -50, 2412)));

        Intent next = start(new Intent(app, StartupActivity.class).putExtra(WifiService.DUODIAN_SSID, "duodian-free"));

        assertTrue(next.getBooleanExtra(PullLayoutActivity.KEY_FROMPUSHNORMAL, false));
        // WifiConfiguration keeps the SSID quoted. The joined network's id must equal the last
        // enabled one, so it is enabled after being added.
        WifiConfiguration joined = wm.getConfiguredNetworks().get(0);
        assertEquals("\"duodian-free\"", joined.SSID);
        assertEquals(joined.networkId, shadowOf(wm).getLastEnabledNetwork().first.intValue());
        assertEquals("正在连接Wi-Fi：duodian-free", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherAppsAccountOpensTheMainScreen() {
        // JSON with a userinfo object gives TYPE_FromOtherApp_yeshasusername, and an empty string
        // gives TYPE_FromOtherApp_yes; both set KEY_FROMOTHERAPP.
        Intent next = start(fromOtherApp("{\"userinfo\":{\"userName\":\"2023001\",\"userPsd\":\"123456\"}}"));
        assertTrue(next.getBooleanExtra(PullLayoutActivity.KEY_FROMOTHERAPP, false));
        assertEquals(ExternalMsg.TYPE_FromOtherApp_yeshasusername, ExternalMsg.isFromOtherApp);

        next = start(fromOtherApp(""));
        assertTrue(next.getBooleanExtra(PullLayoutActivity.KEY_FROMOTHERAPP, false));
        assertEquals(ExternalMsg.TYPE_FromOtherApp_yes, ExternalMsg.isFromOtherApp);
    }

    @Test
    public void webLinkSavesItsAccountForTheLoginScreen() {
        // username and password come from the link's query and are saved for the current SSID;
        // exactly one stored user is expected.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://campus.example/login?username=2023002&password=dx2023"), app, StartupActivity.class);

        Intent next = start(link);

        assertTrue(next.getBooleanExtra(PullLayoutActivity.KEY_FROMWEB, false));
        UserInfo saved = LoginManagement.getLastUserinfoBySSID("campus-wifi");
        assertNotNull(saved);
        assertEquals("2023002", saved.getUserName());
        assertEquals("dx2023", saved.getUserPsd());
        assertEquals(1, new LoginManagement(app).getUserlistInDB("campus-wifi").size());
    }
}
