/*
 * Tests the log viewer from start to finish. Setup starts a local gateway, sets a wifi connection
 * and initialises the app. The test writes one debug log through Log2FileTool, opens the main
 * screen, taps its right title button and builds the activity that tap started. In the viewer it
 * opens two rows, checks each file's text and title, and uses the left title button first to
 * return to the list and then to finish. Last, it shows that with IsRelease set, the same tap
 * starts nothing. Teardown resets IsRelease because it is static and shared with later tests.
 */
package com.quanovex.duodianbase.Activity.showlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.Tool.Log.Log2FileTool;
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
public class ShowlogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        GatewayServer.start();
        Screens.wifi(app, "campus-wifi");
        AppInitManager.InitInstance(app);
    }

    @After
    public void stop() {
        com.quanovex.duodianbase.Application.IsRelease = false;
        GatewayServer.stop();
    }

    /**
     * Returns the first adapter row whose toString contains part, so a caller can match a
     * directory prefix such as "DuodianJniLog/" without knowing the full file name. If no row
     * matches, the test fails instead of getting -1.
     */
    private static int row(ListView list, String part) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(part)) {
                return i;
            }
        }
        throw new AssertionError("no log " + part);
    }

    @Test
    public void mainScreenOpensTheLogsThatTheAppWrote() throws Exception {
        // the dial log (LogfileTool) is made by the main screen; this one by Log2FileTool
        new Log2FileTool(app);
        Log2FileTool.save2File4Debug(false, "2024-05-01-HttpLog", "request: GET /sapi/qrinfo\n");
        Activity main = Robolectric.buildActivity(PullLayoutActivity.class, new Intent(app, PullLayoutActivity.class)).setup().get();
        Screens.idle(500);
        main.findViewById(R.id.tv_title_right_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity log = Robolectric.buildActivity(ShowlogActivity.class, intent).setup().get();

        ListView list = log.findViewById(R.id.baseui_showlog_lv);
        shadowOf(list).performItemClick(row(list, "DuodianJniLog/"));
        TextView text = log.findViewById(R.id.baseui_showlog_tv);
        assertTrue(text.getText().toString(), text.getText().toString().contains("dial "));
        log.findViewById(R.id.title_button_left).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(log.isFinishing());

        shadowOf(list).performItemClick(row(list, "DuodianLog/2024-05-01-HttpLog"));
        assertEquals("request: GET /sapi/qrinfo\n", text.getText().toString());
        assertTrue(Screens.texts(log.findViewById(R.id.Layout_title)).contains("2024-05-01-HttpLog"));
        // Two presses are needed here: the first leaves the file view, and the second, made from
        // the list, finishes the activity.
        log.findViewById(R.id.title_button_left).performClick();
        log.findViewById(R.id.title_button_left).performClick();
        assertTrue(log.isFinishing());

        // The main screen built above is reused for this check, so only the flag changes between
        // the two taps.
        com.quanovex.duodianbase.Application.IsRelease = true;
        main.findViewById(R.id.tv_title_right_btn).performClick();
        assertNull("a release build opens no log viewer", shadowOf(main).getNextStartedActivity());
    }
}
