package com.lib.DrCOMWS.Activity.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.drcomws.dial.gateway.GatewayServer;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.server.VendorServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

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
        VendorServer.start();
        Context app = RuntimeEnvironment.getApplication();
        AppInitManager.InitInstance(app);
        Screens.wifi(app, "campus-wifi");
    }

    @After
    public void tearDown() {
        GatewayServer.stop();
        VendorServer.stop();
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void diagnosesAgainstTheGatewayAndCommitsTheLog() throws Exception {
        Activity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.RLayout_networkDiagnose).performClick();
        Activity a = next(security, NetworkDiagnoseActivity.class);
        Screens.idle(1100);
        View commit = a.findViewById(R.id.btn_diagnose_commitResult);
        assertTrue(Screens.waitFor(() -> commit.getVisibility() == View.VISIBLE, 30000));
        assertEquals("当前网络：campus-wifi", text(a, R.id.tv_diagnose_wifiDetail));
        assertEquals("诊断完成", text(a, R.id.tv_diagnose_Result));
        ListView steps = a.findViewById(R.id.listview_networkdiagnose);
        assertEquals(7, steps.getAdapter().getCount());

        commit.performClick();
        assertTrue(Screens.waitFor(() -> text(a, R.id.tv_diagnose_resultDetail).startsWith("诊断编号："), 20000));
        List<Map<String, Object>> got = VendorServer.received("sapi/networklog");
        assertEquals(1, got.size());
        assertEquals("诊断编号：" + got.get(0).get("msgid"), text(a, R.id.tv_diagnose_resultDetail));
        assertEquals("campus-wifi", got.get(0).get("ssid"));
        String log = new String((byte[]) ((Map<?, ?>) got.get(0).get("myfile")).get("data"), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("互联网访问异常"));

        ViewGroup title = a.findViewById(R.id.Layoutright_title_btn);
        title.getChildAt(title.getChildCount() - 1).performClick();
        Activity logs = next(a, NetworkDiagnoseLogsActivity.class);
        ListView list = logs.findViewById(R.id.listview_diagnoselogs);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("诊断编号：" + got.get(0).get("msgid"), ((TextView) row.findViewById(R.id.diagnose_record_state)).getText().toString());
    }
}
