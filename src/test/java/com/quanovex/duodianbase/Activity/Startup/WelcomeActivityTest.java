/*
 * Checks the two-page welcome pager on a fixed 360x640dp xhdpi screen. The first page hides its
 * start area; a left swipe settles on the second page and moves the dot indicator. The second
 * page's button opens the main screen and finishes the welcome screen.
 */
package com.quanovex.duodianbase.Activity.Startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lib.DrCOMWS.Activity.Main.PullLayoutActivity;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * xhdpi doubles dp, so the pager is 720 px wide, which the pixel swipe distances below are sized
 * for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelcomeActivityTest {

    /**
     * Down at x=600, five 10 ms moves of 100 px, up at x=100: a 500 px left fling over 60 ms.
     */
    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        int y = v.getHeight() / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 600 - i * 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void swipeToTheSecondPageAndItsButtonOpensTheMainScreen() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup pages = welcome.findViewById(R.id.read_attm_myViewGroup);
        View dots = welcome.findViewById(R.id.read_attm_pageControl);
        assertEquals(2, pages.getChildCount());
        // mCount and mCurrent are private fields of the dot view, read by reflection.
        assertEquals(2, (int) ReflectionHelpers.getField(dots, "mCount"));
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.attach_area).getVisibility());

        swipeLeft(pages);
        Screens.idle(1000);
        // Robolectric draws no frames: one draw lets the page settle
        View screen = welcome.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(1, (int) ReflectionHelpers.getField(dots, "mCurrent"));
        // Settled on page 2 means scrolled exactly one pager width.
        assertEquals(pages.getWidth(), pages.getScrollX());

        View start = pages.getChildAt(1).findViewById(R.id.attach_area);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(PullLayoutActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
