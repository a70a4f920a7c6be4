/*
 * Opens the help screen, checks that the title is followed directly by the first numbered help
 * line in the collected text, and checks that the left title button finishes the activity.
 */
package com.lib.DrCOMWS.Activity.Help;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAcitvityTest {

    @Test
    public void showsTheHelpUnderItsTitleAndBackCloses() {
        Activity help = Robolectric.buildActivity(HelpAcitvity.class).setup().get();
        String shown = Screens.texts(help.getWindow().getDecorView());
        // Only the start of the help text is compared, so later wording can change without
        // breaking this test.
        assertTrue(shown.contains("帮助\n1. 连接学校的哆点Wi-Fi后"));
        help.findViewById(R.id.title_button_left).performClick();
        assertTrue(help.isFinishing());
    }
}
