/*
 * Steps GuideActivity through its two tips by clicking the parent frame of the Wi-Fi tip. It
 * checks the screen text after each click and that the second click finishes the activity.
 */
package com.lib.DrCOMWS.Activity.Main;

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
public class GuideActivityTest {

    @Test
    public void wifiTipThenMineTipThenCloses() {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View screen = guide.getWindow().getDecorView();
        // Clicks go to the tip view's parent frame, which is what advances the guide.
        View frame = (View) guide.findViewById(R.id.act_guide_flyt_wifi_tips).getParent();
        assertEquals("点击这里切换Wi-Fi\n", Screens.texts(screen));
        frame.performClick();
        assertEquals("点击这里进入“我的”\n", Screens.texts(screen));
        assertFalse(guide.isFinishing());
        frame.performClick();
        assertTrue(guide.isFinishing());
    }
}
