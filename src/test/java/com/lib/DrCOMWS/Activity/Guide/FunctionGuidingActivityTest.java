/*
 * Checks the two guide screens by the text they show and by whether they finish. The auth guide
 * moves from the weather tip to the data tip and then closes on the next tap. A new instance
 * starts from the first tip again. The connect guide shows one login tip and closes on the first
 * tap.
 */
package com.lib.DrCOMWS.Activity.Guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionGuidingActivityTest {

    private static View frame(Activity a, int tipId) {
        // The tap target is the parent frame of the tip view, not the tip itself.
        return (View) a.findViewById(tipId).getParent();
    }

    @Test
    public void authGuideShowsWeatherThenDataThenCloses() {
        Activity guide = Robolectric.buildActivity(AuthFunctionGuidingActivity.class).setup().get();
        View screen = guide.getWindow().getDecorView();
        assertEquals("这里可以查看天气\n", Screens.texts(screen));
        // A tap on the data tip's frame while the weather tip is shown is enough to move on to the
        // next step.
        frame(guide, R.id.auth_function_guiding_llyt_data).performClick();
        assertEquals("这里可以查看在线时长和流量\n", Screens.texts(screen));
        assertFalse(guide.isFinishing());
        frame(guide, R.id.auth_function_guiding_llyt_data).performClick();
        assertTrue(guide.isFinishing());

        // A fresh instance is back at the first step: one tap shows the data tip without
        // finishing, so the step is not carried over from the earlier activity.
        Activity again = Robolectric.buildActivity(AuthFunctionGuidingActivity.class).setup().get();
        frame(again, R.id.auth_function_guiding_llyt_data).performClick();
        assertEquals("这里可以查看在线时长和流量\n", Screens.texts(again.getWindow().getDecorView()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void connectGuideShowsTheLoginTipAndClosesOnTap() {
        Activity guide = Robolectric.buildActivity(ConnectFunctionGuidingActivity.class).setup().get();
        assertEquals("点击“登录”即可连接网络\n", Screens.texts(guide.getWindow().getDecorView()));
        frame(guide, R.id.connect_function_guiding_llyt_login).performClick();
        assertTrue(guide.isFinishing());
    }
}
