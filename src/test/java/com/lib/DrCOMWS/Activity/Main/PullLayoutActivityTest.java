/*
 * Checks how PullLayoutActivity, the main screen, shows the gateway's login state, the network
 * type, the Wi-Fi name, the icon, the status notification and its buttons. Each test starts
 * GatewayServer before it and stops it after. gateway() talks to that server over HTTP, apart from
 * the app, to log an account in or read its status. Network conditions are set through Robolectric
 * shadows before Screens.startMain(). Assertions poll with Screens.waitFor because state updates
 * arrive asynchronously.
 */
package com.lib.DrCOMWS.Activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Des.DES_Tool;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PullLayoutActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        GatewayServer.start();
    }

    @After
    public void stop() {
        GatewayServer.stop();
    }

    /** A request straight to the gateway stand-in, as the portal page or another client makes it. */
    private static String gateway(String path, String body) throws Exception {
        // A request with a body becomes a POST through setDoOutput; a request without one stays a
        // GET.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + GatewayServer.PORT + "/" + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request, and try-with-resources closes the stream; an
        // HTTP error status makes getInputStream throw and fail the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String text(PullLayoutActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean showsState(PullLayoutActivity main, String text) {
        return text.equals(text(main, R.id.pull_tv_networkState));
    }

    private static int iconRes(PullLayoutActivity main) {
        // Reads the resource id the icon's background drawable was created from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(main.findViewById(R.id.IV_pull_WiFiicon).getBackground()).getCreatedFromResId();
    }

    private Notification statusNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up notification id 2166; it is null until the app posts it.
        return shadowOf(nm).getNotification(2166);
    }

    /** Wi-Fi off; the active network is of the given type, none for -1. */
    private void offWifi(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network entirely; otherwise a connected NetworkInfo of
        // that type, such as TYPE_MOBILE, becomes active.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    @Test
    public void showsTheGatewayStateOnWifi() throws Exception {
        // Logs the account in at the gateway before the app starts, so the main screen finds it
        // already online.
        gateway("login", "{\"account\":\"2023002@telecom\",\"password\":\"dx2023\"}");
        Screens.wifi(app, "campus-wifi");
        PullLayoutActivity main = Screens.startMain();
        assertTrue(Screens.waitFor(() -> showsState(main, "2023002，欢迎接入，网络已连通"), 10000));
        assertEquals("campus-wifi", text(main, R.id.TV_pull_wifiname));
        assertEquals(R.drawable.main_ic_duodian_in, iconRes(main));
        assertEquals("0分钟", text(main, R.id.tv_login_period));
        // 2097152 KB / 1024 / 1024 = 2.00 GB, shown with the KB count in brackets.
        assertEquals("2.00GB(2097152KB)", text(main, R.id.tv_used_flow));
        assertTrue(main.findViewById(R.id.layout_login_time_flow).isShown());
        assertEquals("注销", text(main, R.id.btn_login_out));
    }

    @Test
    public void noNetworkShowsItsOwnText() throws Exception {
        // -1 means there is no active network at all.
        offWifi(-1);
        PullLayoutActivity main = Screens.startMain();
        assertTrue(Screens.waitFor(() -> showsState(main, "请连接哆点热点"), 10000));
        assertEquals(app.getString(R.string.notany_network), text(main, R.id.TV_pull_wifiname));
        assertEquals(R.drawable.main_ic_no_net, iconRes(main));
        assertEquals("连个Wi-Fi", text(main, R.id.btn_login_out));
    }

    @Test
    public void mobileDataShowsItsOwnText() throws Exception {
        offWifi(ConnectivityManager.TYPE_MOBILE);
        PullLayoutActivity main = Screens.startMain();
        assertTrue(Screens.waitFor(() -> showsState(main, "网络已连通"), 10000));
        assertEquals(app.getString(R.string.data_network), text(main, R.id.TV_pull_wifiname));
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(main.findViewById(R.id.btn_login_out).isShown());
        assertFalse(main.findViewById(R.id.layout_login_time_flow).isShown());
    }

    @Test
    public void logoutThroughTheConfirmDialog() throws Exception {
        gateway("login", "{\"account\":\"2023001\",\"password\":\"123456\"}");
        Screens.wifi(app, "campus-wifi");
        PullLayoutActivity main = Screens.startMain();
        // Waits for the logged-in button text before clicking, so the click leads to a logout.
        assertTrue(Screens.waitFor(() -> "注销".equals(text(main, R.id.btn_login_out)), 10000));
        main.findViewById(R.id.btn_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确认退出登录"));
        // btn_ok confirms the logout in the dialog.
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(Screens.waitFor(() -> showsState(main, "网络未连通"), 10000));
        assertEquals("登录", text(main, R.id.btn_login_out));
        assertEquals(R.drawable.main_ic_duodian_out, iconRes(main));
        // Asks the gateway directly, which confirms the logout reached it and not only the screen.
        assertTrue(gateway("status", null).contains("\"isOnline\":false"));
    }

    @Test
    public void autoLoginWithTheLastAccountAtStart() throws Exception {
        UserInfo last = new UserInfo();
        last.setUserName("2023003");
        // The password is stored DES-encoded with DrcomwsApplicationManager.KEY_PW_DES;
        // remember-password and auto-login are both on for campus-wifi.
        last.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES, "yd2023"));
        last.setServiceId("3");
        last.setRememberPsd(true);
        last.setAutoLogin(true);
        last.setSSID("campus-wifi");
        last.setLoginTime(new Date());
        last.save();
        Screens.wifi(app, "campus-wifi");
        PullLayoutActivity main = Screens.startMain();
        // The main screen hands the auto-login to LoginActivity. Robolectric does not launch
        // started activities, so the test builds it from the captured intent.
        assertTrue(Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // LoginActivity finishes once the login is done, and the main screen then shows the
        // account as online.
        assertTrue(Screens.waitFor(login::isFinishing, 10000));
        assertTrue(Screens.waitFor(() -> showsState(main, "2023003，欢迎接入，网络已连通"), 10000));
        assertTrue(gateway("status", null).contains("\"loginAccount\":\"2023003\""));
    }

    @Test
    public void notificationFollowsTheState() throws Exception {
        Screens.wifi(app, "campus-wifi");
        PullLayoutActivity main = Screens.startMain();
        assertTrue(Screens.waitFor(() -> statusNotification() != null, 10000));
        Notification n = statusNotification();
        // the SSID is left out: NotifyManagement keeps the context of the first test run in this JVM
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).startsWith("已连接："));
        assertEquals("哆点未登录，点击进入登录", n.extras.getString(Notification.EXTRA_TEXT));
        gateway("login", "{\"account\":\"2023001\",\"password\":\"123456\"}");
        // Runs 30 s of looper time so the app's next status check can pick up the login made
        // directly at the gateway.
        Screens.idle(30000);
        assertTrue(Screens.waitFor(() -> "欢迎来到示范大学校园网,已登录,网络已连通"
                .equals(statusNotification().extras.getString(Notification.EXTRA_TEXT)), 10000));
        assertTrue(showsState(main, "2023001，欢迎接入，网络已连通"));
        // a tap opens the app as the launcher does
        statusNotification().contentIntent.send(app, 0, null);
        Screens.idle(100);
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));
        // assertEquals on getFlags rules out any flag besides FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Screens.wifi(app, "campus-wifi");
        PullLayoutActivity main = Screens.startMain();
        assertTrue(Screens.waitFor(() -> showsState(main, "网络未连通"), 10000));
        // The arrays match by index: clicking buttons[i] must start the screen whose class name
        // ends with screens[i].
        int[] buttons = {R.id.iv_title_right_btn, R.id.IV_pull_WiFiicon, R.id.Layout_Menu_speed, R.id.Layout_Menu_help, R.id.tv_title_right_btn};
        String[] screens = {"Setting.SettingActivity", "Security.SecurityActivity", "SpeedTest.SpeedTestActivity",
                "webview.WebviewOptActivity", "showlog.ShowlogActivity"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent, so each round sees only the intent from
            // its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith(screens[i]));
            if (buttons[i] == R.id.Layout_Menu_help) {
                // The help entry opens a local asset page passed in the KEY_URL extra.
                assertEquals("file:///android_asset/dlbz/index.html?", next.getStringExtra("KEY_URL"));
            }
        }
    }
}
