/*
 * Places a CustomBridgeWebview in a plain activity. It checks that setParams registers the view as
 * the "Resize" JavaScript interface, and that fetchHeight turns a page height in dp into the
 * view's layout height in pixels.
 */
package com.quanovex.duodianbase.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lib.Tool.GlobalVariables4Tool;
import com.quadafen.DuoDianSchool.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CustomBridgeWebviewTest {

    @After
    public void reset() {
        // The field is static, so the 1328 stored by the test would otherwise carry into other
        // tests.
        GlobalVariables4Tool.webviewHeight = 0;
    }

    @Test
    public void pageHeightFromTheBridgeSizesTheView() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(a);
        CustomBridgeWebview web = new CustomBridgeWebview(a);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        parent.addView(web, new LinearLayout.LayoutParams(-1, -2));
        a.setContentView(parent);
        web.setParams();
        assertSame(web, shadowOf(web).getJavascriptInterface("Resize"));

        web.fetchHeight(300);
        Screens.idle(100);
        assertEquals(600, web.getLayoutParams().height);
        // a tall page gets 64 dp more
        web.fetchHeight(600);
        Screens.idle(100);
        // 600 dp × 2 = 1200 px, plus 64 dp × 2 = 128 px; the same 1328 is also stored in
        // GlobalVariables4Tool.webviewHeight.
        assertEquals(1200 + 128, web.getLayoutParams().height);
        assertEquals(1328, GlobalVariables4Tool.webviewHeight);
    }
}
