/*
 * Checks the feedback reply list. Two feedbacks are posted straight to the vendor server through
 * RetrofitUtils4SAPI, one under this device's UUID and one under another id, and then
 * FeedbackReplyActivity is opened. The list must show only this device's entry and the same single
 * entry must be stored through LitePal. The reply flag set before opening must also be cleared.
 * isOnline is set to true for each test and put back afterwards.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.SPUtils;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.FeedbackReplyListMsg;
import com.quanovex.duodianbase.server.VendorServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyActivityTest {

    @Before
    public void server() throws Exception {
        VendorServer.start();
        DrcomwsApplicationManager.onlineInfo.isOnline = true;
    }

    @After
    public void stop() {
        DrcomwsApplicationManager.onlineInfo.isOnline = false;
        VendorServer.stop();
    }

    /**
     * Blocks on the first emission, so the feedback is on the server before the activity asks for
     * it. Most fields are empty and the type is "1".
     */
    private static void feedback(Context ctx, String uuid, String content) {
        RetrofitUtils4SAPI.getInstance(ctx).SendFeedBack(uuid, "", "", "", "1", content, "", "", "", "", "", "",
                new ArrayList<>()).toBlocking().first();
    }

    @Test
    public void listsThisDevicesFeedbackAndKeepsIt() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The flag starts as true, so a change to false shows that the screen cleared it.
        SPUtils.put(ctx, "FEEDBACK_REPLY", true);
        feedback(ctx, DeviceManagement.getInstance(ctx).getUuId(), "宿舍晚上经常掉线");
        feedback(ctx, "another-device", "别的设备");

        FeedbackReplyActivity replies = Robolectric.buildActivity(FeedbackReplyActivity.class).setup().get();
        ListView list = replies.findViewById(R.id.lv_msg_center_feedback);
        assertTrue(Screens.waitFor(() -> list.getChildCount() == 1, 10000));
        List<FeedbackReplyListMsg> kept = DataSupport.findAll(FeedbackReplyListMsg.class);
        assertEquals(1, kept.size());
        // The row shows a heading, the stored time and the content. Using the stored time keeps
        // the check independent of when the test runs.
        assertEquals("意见反馈\n" + kept.get(0).getTime() + "\n宿舍晚上经常掉线\n", Screens.texts(list));
        // get defaults to true here, so false can only come from a stored value.
        assertEquals(false, SPUtils.get(ctx, "FEEDBACK_REPLY", true));
    }
}
