/*
 * Both tests reach the page through the about screen, so the intent under test is the one that
 * screen builds. The static DrcomwsApplicationManager.onlineInfo.statusType decides what the page
 * does when it is created. With 584 it loads URL at once; with 640 it shows the no-network layout
 * and loads nothing. Reset puts the status back to 0 because it is shared static state. The online
 * test checks the title, the progress bar, the more menu's copy item and the close button. The
 * offline test checks that a retry tap loads once the status changes, and that a load error brings
 * the no-network layout back.
 */
package com.quanovex.duodianbase.Activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Activity.about.AboutAcitvity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebviewOptActivityTest {
    /**
     * The address the page must load, and the one the copy item must put on the clipboard.
     */
    private static final String URL = "https://vendor.example/product";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        DrcomwsApplicationManager.onlineInfo.statusType = 0;
    }

    /** The page "关于哆点" that the about screen opens. */
    private Activity page(int statusType) {
        DrcomwsApplicationManager.onlineInfo.statusType = statusType;
        Activity about = Robolectric.buildActivity(AboutAcitvity.class).setup().get();
        about.findViewById(R.id.layout_about_gydd).performClick();
        return Robolectric.buildActivity(WebviewOptActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
    }

    /**
     * Looks only at TextView children of the given title layout. With text null it takes the first
     * visible one whose text is empty (a button shown by its icon); otherwise it takes the one
     * whose text matches exactly. If none fits, it throws.
     */
    private static TextView titleButton(Activity a, int layout, String text) {
        ViewGroup g = a.findViewById(layout);
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && (text == null ? v.getVisibility() == View.VISIBLE && ((TextView) v).length() == 0
                    : text.contentEquals(((TextView) v).getText()))) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no title button " + text);
    }

    @Test
    public void onlinePageWithTitleProgressMoreMenuAndClose() {
        Activity a = page(584);
        WebView web = a.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("哆点", ((TextView) a.findViewById(R.id.title_textview)).getText().toString());
        ViewGroup bg = a.findViewById(R.id.webviewbg_rlayout);
        ProgressBar bar = (ProgressBar) bg.getChildAt(bg.getChildCount() - 1);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // The more button carries no text, so the null case finds it.
        titleButton(a, R.id.Layoutright_title_btn, null).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // A single tap on copy must fill the clipboard, show the toast and close the popup; the
        // next three asserts check each of these.
        menu.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());

        titleButton(a, R.id.Layoutleft_title_btn, "关闭").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineShowsTheNoNetworkPageUntilARetryLoads() {
        Activity a = page(640);
        WebView web = a.findViewById(R.id.webView);
        View noNet = a.findViewById(R.id.layout_nonet_bg);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());

        // The status is switched before the tap, so the retry sees an online state and loads URL
        // into the web view it unhides.
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        noNet.performClick();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, noNet.getVisibility());

        // a page that fails to load shows the same page when loading ends
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, noNet.getVisibility());
    }
}
