/*
 * Opens the feature page from the settings screen. It checks the bundled asset URL (with its
 * trailing "?"), that the asset is present, the user-agent suffix and the title. It then feeds
 * progress values to the page's chrome client to drive the progress bar. Finally it flips the
 * shadow's canGoBack flag between back presses, to show that back moves through history first and
 * finishes the activity only when there is no history.
 */
package com.quanovex.duodianbase.Activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Tool.AppInitManager;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewNorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a down event and then an up event, as a real key press does, so the activity sees a
     * whole back press whichever event it acts on.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsTheBundledPageWithTitleProgressAndBack() throws Exception {
        AppInitManager.InitInstance(app);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_setting_gnjs).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(WebviewNorActivity.class, intent).setup().get();

        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/gnjs/gnjs.html?", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open("gnjs/gnjs.html")) {
            // read() returns -1 for an empty stream, so this fails when the asset is empty. It
            // also fails when the first byte is 0.
            assertTrue(in.read() > 0);
        }
        assertTrue(web.getSettings().getUserAgentString().endsWith(" DuoDianAgent/1.7.8"));
        assertTrue(Screens.texts(page.findViewById(R.id.Layout_title)).contains("功能介绍"));

        ViewGroup bg = page.findViewById(R.id.webviewbg_rlayout);
        // The bar is taken as the last child of the background layout, so this relies on the
        // activity adding it after that layout's other children.
        ProgressBar bar = (ProgressBar) bg.getChildAt(bg.getChildCount() - 1);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // Progress 100 counts as loaded, and the bar hides instead of showing 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(web).setCanGoBack(true);
        back(page);
        // With canGoBack true, the press goes to goBack exactly once and the page stays open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        back(page);
        assertTrue(page.isFinishing());
    }
}
