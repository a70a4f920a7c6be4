/*
 * Tests behaviour shared by BaseActivity subclasses. Calling ExitAPP on one screen must finish the
 * other screens opened in the same test, and the title's loading indicator must switch between
 * visible and gone.
 */
package com.quanovex.duodianbase.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lib.DrCOMWS.Activity.Help.HelpAcitvity;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Activity.about.AboutAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void exitClosesEveryOpenScreen() {
        // Three different subclasses are opened, so exit has to reach screens other than the one
        // it is called on.
        Activity help = Robolectric.buildActivity(HelpAcitvity.class).setup().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        BaseActivity about = Robolectric.buildActivity(AboutAcitvity.class).setup().get();
        assertFalse(settings.isFinishing());

        about.ExitAPP();
        // Idling lets any finishing that ExitAPP posts take effect before the checks.
        Screens.idle(100);

        assertTrue(about.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(help.isFinishing());
    }

    @Test
    public void titleLoadingShowsAndHides() {
        BaseActivity about = Robolectric.buildActivity(AboutAcitvity.class).setup().get();
        about.ShowTitleLoading();
        assertEquals(View.VISIBLE, about.findViewById(R.id.title_loading).getVisibility());
        about.HideTitleLoading();
        // Hiding uses GONE, not INVISIBLE, so the indicator leaves no space in the title.
        assertEquals(View.GONE, about.findViewById(R.id.title_loading).getVisibility());
    }
}
