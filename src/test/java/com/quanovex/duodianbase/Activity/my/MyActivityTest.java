/*
 * Seeds LitePal with hot activity items parsed by Gson and sets the "FEEDBACK_REPLY" preference.
 * It then checks what the "my" screen shows: item titles and tips, red dots by view time, and the
 * second row appearing only for more than two items. Further checks cover the feedback dot, which
 * a broadcast clears, and the links the screen opens. Clicking an item records its view time and
 * broadcasts NO_NEW_MSG. On destroy the screen must unregister its receiver.
 */
package com.quanovex.duodianbase.Activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lib.Tool.SPUtils;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.FeedBack.BaseFeedBackActivity;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.obj.ActiveResult;
import com.quanovex.duodianbase.obj.ActiveResultContentMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * Clicks the view and returns the Intent it started, or null if none.
     */
    private Intent clicked(MyActivity my, int id) {
        my.findViewById(id).performClick();
        return shadowOf(my).getNextStartedActivity();
    }

    @Test
    public void hotActivitiesDotsAndLinks() {
        // Item 7 has a URL and no viewtime; item 8 has viewtime 5. So only the first item's red
        // dot shows.
        DataSupport.saveAll(new Gson().fromJson("{\"items\":[{\"activeid\":7,\"title\":\"迎新活动\",\"tip\":\"新生专享\",\"url\":\"http://127.0.0.1:18187/a7\"},"
                + "{\"activeid\":8,\"title\":\"流量包\",\"tip\":\"限时\",\"viewtime\":5}]}", ActiveResult.class).getItems());
        SPUtils.put(RuntimeEnvironment.getApplication(), "FEEDBACK_REPLY", true);
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        String shown = Screens.texts(my.getWindow().getDecorView());
        // Screens.texts joins view texts with newlines in layout order.
        assertTrue(shown, shown.contains("迎新活动\n新生专享\n流量包\n限时\n"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.iv_red_point1).getVisibility());
        // Two items fit the first row, so the second row stays hidden.
        assertEquals(View.GONE, my.findViewById(R.id.layout_hot_activity2).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.iv_feedback_reply_new).getVisibility());

        // Clicking item 7 hides its dot, opens its URL, saves a viewtime above 0 and broadcasts
        // NO_NEW_MSG.
        Intent web = clicked(my, R.id.layout_hot_activity);
        assertEquals(View.GONE, my.findViewById(R.id.iv_red_point).getVisibility());
        assertEquals("http://127.0.0.1:18187/a7", web.getStringExtra(WebviewOptActivity.KEY_URL));
        assertTrue(DataSupport.where("activeid = ?", "7").find(ActiveResultContentMsg.class).get(0).getViewtime() > 0);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "lib.broadcastactions.NO_NEW_MSG".equals(i.getAction())));

        // The screen's receiver hides the feedback dot once the broadcast is delivered on idle.
        my.sendBroadcast(new Intent("lib.broadcastactions.NO_NEW_FEEDBACK_REPLY"));
        Screens.idle(100);
        assertEquals(View.GONE, my.findViewById(R.id.iv_feedback_reply_new).getVisibility());

        assertEquals(my.getString(R.string.duodianhelplink), clicked(my, R.id.layout_help).getStringExtra(WebviewOptActivity.KEY_URL));
        assertEquals(BaseFeedBackActivity.class.getName(), clicked(my, R.id.layout_feedback).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), clicked(my, R.id.layout_setting).getComponent().getClassName());
    }

    @Test
    public void fourActivitiesShowTheFirstThree() {
        // With four items the second row shows, but only the first three titles appear.
        DataSupport.saveAll(new Gson().fromJson("{\"items\":[{\"activeid\":1,\"title\":\"一\"},{\"activeid\":2,\"title\":\"二\"},"
                + "{\"activeid\":3,\"title\":\"三\"},{\"activeid\":4,\"title\":\"四\"}]}", ActiveResult.class).getItems());
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals(View.VISIBLE, my.findViewById(R.id.layout_hot_activity2).getVisibility());
        String shown = Screens.texts(my.getWindow().getDecorView());
        assertTrue(shown, shown.contains("一\n") && shown.contains("二\n") && shown.contains("三\n") && !shown.contains("四"));
    }

    @Test
    public void theReceiverGoesWithTheScreen() {
        // Matching by class-name prefix also catches inner and anonymous receiver classes such as
        // MyActivity$1.
        Robolectric.buildActivity(MyActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver.getClass().getName().startsWith(MyActivity.class.getName())));
    }
}
