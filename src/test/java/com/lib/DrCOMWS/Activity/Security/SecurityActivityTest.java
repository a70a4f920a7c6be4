/*
 * Robolectric tests for the security screen, which is opened by tapping the Wi-Fi icon once the
 * main screen reports no connectivity. GatewayServer runs in every test. VendorServer runs only
 * where a report should be accepted, so a report sent without it ends in the failure dialog.
 * openFromMainScreen, sendReport, openHistory and next chain the screens by building each activity
 * from the intent the previous one started. waitFor polls because the checks and sends finish
 * later than the clicks. The LitePal SubmitData table carries a failed report from the send to the
 * history screens, which resend it.
 */
package com.lib.DrCOMWS.Activity.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.obj.SubmitData;
import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.server.VendorServer;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    /**
     * Application context from Robolectric, used by the tests to reach the Wi-Fi, connectivity and
     * clipboard services.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, because the screen's access-point check is
        // expected to reach the gateway.
        GatewayServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.wifi(app, "campus-wifi");
    }

    @After
    public void tearDown() {
        // VendorServer.stop also runs after tests that never started it, so each test begins with
        // it down unless the test starts it.
        GatewayServer.stop();
        VendorServer.stop();
    }

    /**
     * Returns the security screen built from the exact intent the main screen started, so any
     * extras it carries reach the new activity.
     */
    private Activity openFromMainScreen() throws Exception {
        Activity main = Robolectric.buildActivity(PullLayoutActivity.class).setup().get();
        TextView state = main.findViewById(R.id.pull_tv_networkState);
        // The icon is tapped only after the main screen has finished its own check with the
        // not-connected text, waiting at most 20 seconds.
        assertTrue(Screens.waitFor(() -> "网络未连通".equals(state.getText().toString()), 20000));
        main.findViewById(R.id.IV_pull_WiFiicon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SecurityActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds whichever activity the last startActivity named, loading the class by name; an
     * unloadable class becomes IllegalStateException, and a missing start fails on the null
     * intent.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The security screen after its connectivity check, the report form filled in and sent. */
    private Activity sendReport(String name, String contact) throws Exception {
        // The connectivity check must finish, which can take up to 60 seconds, before the submit
        // button is enabled.
        Activity a = openFromMainScreen();
        a.findViewById(R.id.btn_check_connectivity).performClick();
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.btn_submit).isEnabled(), 60000));
        // The first press only reveals the form, which the next line asserts is visible; the same
        // button pressed again below sends it.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_submit_content).getVisibility());
        ((EditText) a.findViewById(R.id.security_et_username)).setText(name);
        ((EditText) a.findViewById(R.id.security_et_contact_info)).setText(contact);
        ((EditText) a.findViewById(R.id.security_et_company)).setText("示范大学");
        ((EditText) a.findViewById(R.id.security_et_question_desc)).setText("宿舍无法上网");
        a.findViewById(R.id.btn_submit).performClick();
        return a;
    }

    /** The title button that showSubmitBtn adds last. */
    private static void openHistory(Activity a) {
        // Relies on the history button being the last child of the right-hand title layout.
        ViewGroup title = a.findViewById(R.id.Layoutright_title_btn);
        TextView button = (TextView) title.getChildAt(title.getChildCount() - 1);
        assertEquals("提交历史", button.getText().toString());
        button.performClick();
    }

    /**
     * Polls until the newest dialog is a showing AlertDialog. Screens.texts then lists visible
     * texts in tree order, so the title must be the first visible text in the dialog.
     */
    private static AlertDialog waitForAlert(String title) throws InterruptedException {
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(d.getWindow().getDecorView()).startsWith(title));
        return d;
    }

    @Test
    public void showsTheNetworkEnvironmentAndCopiesTheDns() throws Exception {
        // The BSSID and DHCP DNS feed the IPv4 fields. A single network is registered with link
        // properties holding one IPv4 and one IPv6 DNS server, and clearAllNetworks leaves it as
        // the only one.
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm.getConnectionInfo()).setBSSID("02:00:00:00:01:00");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = 0x3500007F; // 127.0.0.53
        shadowOf(wm).setDhcpInfo(dhcp);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network net = ShadowNetwork.newInstance(100);
        shadowOf(cm).clearAllNetworks();
        // Reuses the connected Wi-Fi NetworkInfo that Screens.wifi set as active.
        shadowOf(cm).addNetwork(net, cm.getActiveNetworkInfo());
        LinkProperties lp = new LinkProperties();
        lp.setDnsServers(Arrays.asList(InetAddress.getByName("127.0.0.53"), InetAddress.getByName("::1")));
        shadowOf(cm).setLinkProperties(net, lp);

        Activity a = openFromMainScreen();
        // the AP check against the gateway
        assertTrue(Screens.waitFor(() -> "安全认证Wi-Fi".equals(text(a, R.id.security_tv_safe)), 10000));
        assertEquals("安全", text(a, R.id.security_tv_state));
        assertEquals("哆点认证网络", text(a, R.id.security_tv_netType));
        assertEquals("campus-wifi", text(a, R.id.security_tv_ssid));
        assertEquals("02:00:00:00:01:00", text(a, R.id.security_tv_bssid));
        assertEquals("示范大学校园网", text(a, R.id.security_tv_portalname));
        assertEquals("127.0.0.2", text(a, R.id.security_tv_Ip));
        assertEquals("127.0.0.53", text(a, R.id.security_tv_DNS));
        // Java's Inet6Address prints ::1 in full, uncompressed form, which is why the expected
        // text is 0:0:0:0:0:0:0:1.
        assertEquals("0:0:0:0:0:0:0:1", text(a, R.id.security_tv_DNS_ipv6));

        a.findViewById(R.id.btn_security_copy_dns).performClick();
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button is expected to place the IPv6 DNS on the clipboard, not the IPv4 one.
        assertEquals("0:0:0:0:0:0:0:1", cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void connectivityCheckEndsNotConnectedWithoutOutsideNetwork() throws Exception {
        Activity a = openFromMainScreen();
        // Submit stays disabled until a check has run, and is enabled after it even when the
        // result is negative.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        a.findViewById(R.id.btn_check_connectivity).performClick();
        // Waits for any status text rather than a particular one, so a wrong result fails on the
        // next assertion instead of timing out.
        assertTrue(Screens.waitFor(() -> text(a, R.id.security_tv_net_status).length() > 0, 60000));
        assertEquals("未连通网络", text(a, R.id.security_tv_net_status));
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.iv_loading).getVisibility());
    }

    @Test
    public void reportIsSentAndItsSerialNumberShownInTheHistory() throws Exception {
        // Started before sending so the report is accepted and the success dialog appears.
        VendorServer.start();
        Activity a = sendReport("张三", "13800000000");
        AlertDialog ok = waitForAlert("提交成功");
        // Requests are collected per path; exactly one report must have arrived.
        List<Map<String, Object>> got = VendorServer.received("ipv6/feedback/vsinsert");
        assertEquals(1, got.size());
        assertEquals("张三", got.get(0).get("username"));
        assertEquals("campus-wifi", got.get(0).get("wificaption"));
        // The serial number sent to the server must be the one the success dialog shows.
        String sn = (String) got.get(0).get("sn");
        assertTrue(Screens.texts(ok.getWindow().getDecorView()).contains(sn));
        ok.dismiss();

        openHistory(a);
        Activity history = next(a);
        ListView list = history.findViewById(R.id.lv_submit_histiry);
        // The history list fills asynchronously; waits until it holds the single report.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 1, 20000));
        // A null convertView makes the adapter build a fresh row for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(sn, ((TextView) row.findViewById(R.id.tv_submit_num)).getText().toString());
        list.performItemClick(row, 0, 0);
        Activity detail = next(history);
        assertEquals(sn, text(detail, R.id.security_tv_submit_sn));
        assertEquals("13800000000", text(detail, R.id.security_tv_contact_info));
        // The detail screen shows the status recorded by the check made before sending.
        assertEquals("未连通网络", text(detail, R.id.security_tv_net_status));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        // VendorServer is not started here; the refusal must happen before any local record is
        // written, and the button must stay usable.
        Activity a = sendReport("", "13800000000");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(0, DataSupport.findAll(SubmitData.class).size());
    }

    @Test
    public void failedSendIsSavedAndResentFromTheHistory() throws Exception {
        // With VendorServer down the send fails, and the report is kept as one SubmitData row.
        Activity a = sendReport("李四", "lisi@example.edu");
        waitForAlert("提交失败").dismiss();
        assertEquals(1, DataSupport.findAll(SubmitData.class).size());

        // Started only now, so that the resend from the error list succeeds.
        VendorServer.start();
        openHistory(a);
        Activity history = next(a);
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_submit_error).getVisibility());
        history.findViewById(R.id.layout_submit_error).performClick();
        Activity errors = next(history);
        ListView list = errors.findViewById(R.id.lv_submit_error_histiry);
        assertEquals(1, list.getAdapter().getCount());
        // The resend button sits inside the row view, so it is clicked directly on a row built by
        // getView.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_submit_again).performClick();
        waitForAlert("提交成功");
        assertEquals("李四", VendorServer.received("ipv6/feedback/vsinsert").get(0).get("username"));
        // A successful resend removes the stored failed report.
        assertEquals(0, DataSupport.findAll(SubmitData.class).size());
    }
}
