/*
 * Robolectric tests for the speed test screen, opened from the main screen's menu with
 * VendorServer running and the application manager initialised. runTest presses start and returns
 * once the result panel is visible. The tests then check the speed formats and ranking text, the
 * stored samples, the upload to the server, and the share picture passed through
 * SpeedShareActivity to WXEntryActivity. The main screen runTest builds is kept in a field,
 * because a later broadcast must make it open the share screen again. A separate case covers the
 * error texts for no network and for no answer.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.SpeedTestInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.broadcastactions.ActionNames;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.server.VendorServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private Context app;
    /**
     * Set by runTest, so the share test can inspect what the main screen starts after the
     * broadcast.
     */
    private Activity main;

    @Before
    public void start() throws Exception {
        VendorServer.start();
        app = RuntimeEnvironment.getApplication();
        new DrcomwsApplicationManager().init(app); // as startup does (AppInitManager)
        Screens.wifi(app, "campus-wifi");
    }

    @After
    public void stop() {
        VendorServer.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the speed test from the main screen's menu, presses start and waits until the test ends by itself. */
    private Activity runTest() throws Exception {
        main = Robolectric.buildActivity(PullLayoutActivity.class).setup().get();
        main.findViewById(R.id.Layout_Menu_speed).performClick();
        // Built from the intent the menu click started.
        Activity a = Robolectric.buildActivity(SpeedTestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.btn_starttest_nomal).performClick();
        // The result panel becoming visible marks the end of the test run; the short idle that
        // follows lets work posted at the finish run.
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.linearLayout_speed).getVisibility() == View.VISIBLE, 20000));
        Screens.idle(100);
        return a;
    }

    /**
     * Converts a shown speed to KB/s by dropping a trailing KB/s or MB/s and multiplying MB values
     * by 1024: "1.50MB/s" gives 1536.0, and "512.00KB/s" gives 512.0. Any other unit stays in the
     * text and makes parseFloat throw.
     */
    private static float kbs(String shown) {
        float v = Float.parseFloat(shown.replaceAll("[KM]B/s$", ""));
        return shown.endsWith("MB/s") ? v * 1024 : v;
    }

    @Test
    public void testShowsAverageTopSpeedAndRank() throws Exception {
        Activity a = runTest();
        String avg = text(a, R.id.tv_average_speed);
        String max = text(a, R.id.tv_max_speed);
        // Exactly two decimals followed by KB/s or MB/s; the string itself is the failure message.
        assertTrue(avg, avg.matches("\\d+\\.\\d\\d[KM]B/s"));
        assertTrue(max, max.matches("\\d+\\.\\d\\d[KM]B/s"));
        assertTrue(kbs(max) >= kbs(avg));
        // Accepts either the percentage wording or the wording used when no other user was
        // exceeded.
        assertTrue(text(a, R.id.tv_speed_compare).matches("当前网速(超过了 \\d+% 的|没有超过任何)哆点朋友"));
        // Expects more than one stored SpeedTestInfo row after a single run.
        assertTrue(DataSupport.findAll(SpeedTestInfo.class).size() > 1);
        assertEquals("重新测速", text(a, R.id.btn_starttest_simple));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_speed_test_share).getVisibility());
    }

    @Test
    public void aSpeedBetweenTwoBandsTakesTheTopOfTheLowerBand() {
        // A speed of 4950 must map to exactly 97.9 percent, within 0.001.
        assertEquals(97.9f, SpeedLevelUtil.getSpeedPercent(4950), 0.001f);
    }

    @Test
    public void resultIsUploaded() throws Exception {
        runTest();
        // The upload may follow the end of the test, so this waits up to 10 seconds.
        assertTrue(Screens.waitFor(() -> !VendorServer.received("sapi/networkspeedresult").isEmpty(), 10000));
        Map<String, Object> sent = VendorServer.received("sapi/networkspeedresult").get(0);
        assertEquals(DeviceManagement.getInstance(app).getUuId(), sent.get("uuid"));
        // Speed and maxspeed arrive as strings; the average must be positive and no greater than
        // the top speed.
        float speed = Float.parseFloat((String) sent.get("speed"));
        assertTrue(speed > 0 && Float.parseFloat((String) sent.get("maxspeed")) >= speed);
    }

    @Test
    public void shareMakesThePictureThatSpeedShareShowsAndHandsOn() throws Exception {
        Activity a = runTest();
        a.findViewById(R.id.btn_speed_test_share).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SpeedShareActivity.class.getName(), open.getComponent().getClassName());
        View top = a.findViewById(R.id.linearLayout_speed);
        // The shared picture must be as wide as the result section and taller than the result,
        // logo and QR sections stacked.
        int parts = top.getHeight() + a.findViewById(R.id.circlelogo).getHeight() + a.findViewById(R.id.layout_bottom_qr).getHeight();
        assertEquals(top.getWidth(), SpeedTestActivity.mBitmap.getWidth());
        assertTrue(SpeedTestActivity.mBitmap.getHeight() > parts);

        Activity share = Robolectric.buildActivity(SpeedShareActivity.class, open).setup().get();
        ImageView shown = share.findViewById(R.id.speed_share_image);
        // assertSame: the share screen must show the very Bitmap object held in
        // SpeedTestActivity.mBitmap.
        assertSame(SpeedTestActivity.mBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        share.findViewById(R.id.speed_share_wechat).performClick();
        // Peeks, so the intent stays queued for the get on the next line.
        assertTrue(Screens.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null, 10000));
        assertEquals(WXEntryActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // The request handed to WXEntryActivity must point at an image file written to disk and
        // not empty.
        WXImageObject image = (WXImageObject) ((SendMessageToWX.Req) WXEntryActivity.mReq).message.mediaObject;
        assertTrue(new File(image.imagePath).length() > 0);

        // The broadcast must make the main screen built by runTest start SpeedShareActivity; the
        // idle delivers it.
        app.sendBroadcast(new Intent(ActionNames.OPEN_SPEED_SHARE));
        Screens.idle(100);
        assertEquals(SpeedShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkOrNoAnswerShowsTheCodesMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the error panel is expected at creation, before start is
        // pressed.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity a = Robolectric.buildActivity(SpeedTestActivity.class, new Intent(app, SpeedTestActivity.class)).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_error).getVisibility());
        assertEquals(app.getString(R.string.speedtest_internet_disconnect), text(a, R.id.tv_error));

        // The network comes back but the server goes down, so the second test starts and gets no
        // answer.
        Screens.wifi(app, "campus-wifi");
        VendorServer.stop();
        Activity b = Robolectric.buildActivity(SpeedTestActivity.class, new Intent(app, SpeedTestActivity.class)).setup().get();
        b.findViewById(R.id.btn_starttest_nomal).performClick();
        // The always-false condition just lets 500 ms of real time pass while the looper runs.
        // idle(10_000) then advances the looper clock so delayed timeout work fires.
        Screens.waitFor(() -> false, 500);
        Screens.idle(10_000);
        assertTrue(Screens.waitFor(() -> b.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE, 5000));
        assertEquals(app.getString(R.string.speedtest_internet_faild), text(b, R.id.tv_error));
    }
}
