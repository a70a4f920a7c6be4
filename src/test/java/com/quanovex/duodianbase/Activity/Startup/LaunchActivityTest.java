/*
 * Checks the launch screen's single job of starting StartupActivity. It also checks that
 * StartupActivity, when it is not the task root, finishes inside onCreate without showing the
 * consent dialog or starting anything else.
 */
package com.quanovex.duodianbase.Activity.Startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void opensStartupWhichEndsItselfWhenNotTheTaskRoot() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());

        // The controller is built but not created, so the task-root flag can be set before
        // onCreate reads it.
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class, next);
        shadowOf(startup.get()).setIsTaskRoot(false);
        startup.create();
        // mCalled is Activity's own flag for super.onCreate; it must be set even though the screen
        // leaves early.
        assertTrue("super.onCreate called", ReflectionHelpers.getField(startup.get(), "mCalled"));
        assertTrue(startup.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(startup.get()).getNextStartedActivity());
        // Destroying ends the lifecycle the create step began.
        startup.destroy();
    }
}
