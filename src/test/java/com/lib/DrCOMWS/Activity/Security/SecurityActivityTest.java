package com.lib.DrCOMWS.Activity.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        GatewayServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.wifi(app, "campus-wifi");
    }

    @After
    public void tearDown() {
        GatewayServer.stop();
    }

    private Activity openFromMainScreen() throws Exception {
        Activity main = Robolectric.buildActivity(PullLayoutActivity.class).setup().get();
        TextView portal = main.findViewById(R.id.pull_tv_networkState);
        Screens.waitFor(() -> portal.getText().length() > 0, 10000);
        main.findViewById(R.id.IV_pull_WiFiicon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SecurityActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNetworkEnvironmentAndCopiesTheDns() throws Exception {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm.getConnectionInfo()).setBSSID("02:00:00:00:01:00");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = 0x3500007F; // 127.0.0.53
        shadowOf(wm).setDhcpInfo(dhcp);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network net = ShadowNetwork.newInstance(100);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(net, cm.getActiveNetworkInfo());
        LinkProperties lp = new LinkProperties();
        lp.setDnsServers(Arrays.asList(InetAddress.getByName("127.0.0.53"), InetAddress.getByName("::1")));
        shadowOf(cm).setLinkProperties(net, lp);

        Activity a = openFromMainScreen();
        System.out.println("== security:\n" + Screens.texts(a.getWindow().getDecorView()));
        assertEquals("哆点认证Wi-Fi（未登录）", text(a, R.id.security_tv_netType));
        assertEquals("campus-wifi", text(a, R.id.security_tv_ssid));
        assertEquals("02:00:00:00:01:00", text(a, R.id.security_tv_bssid));
        assertEquals("示范大学校园网", text(a, R.id.security_tv_portalname));
        assertEquals("127.0.0.2", text(a, R.id.security_tv_Ip));
        assertEquals("127.0.0.53", text(a, R.id.security_tv_DNS));
        assertEquals("0:0:0:0:0:0:0:1", text(a, R.id.security_tv_DNS_ipv6));

        a.findViewById(R.id.btn_security_copy_dns).performClick();
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0:0:0:0:0:0:0:1", cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void connectivityCheckEndsNotConnectedWithoutOutsideNetwork() throws Exception {
        Activity a = openFromMainScreen();
        View submit = a.findViewById(R.id.btn_submit);
        assertTrue(!submit.isEnabled());
        a.findViewById(R.id.btn_check_connectivity).performClick();
        assertTrue(Screens.waitFor(() -> text(a, R.id.security_tv_net_status).length() > 0, 60000));
        assertEquals("未连通网络", text(a, R.id.security_tv_net_status));
        assertTrue(submit.isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.iv_loading).getVisibility());
    }
}
