/*
 * Seeds the local server with shares by posting forms straight to "sso/share". It then checks that
 * the share list screen shows only the empty-named user's shares, newest first, ten per page. The
 * footer loads the remaining ones, and tapping an item opens its link in WebviewOptActivity.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.server.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ShareMasterActivityTest {

    @Before
    public void start() throws Exception {
        VendorServer.start();
    }

    @After
    public void stop() {
        VendorServer.stop();
    }

    /** A share made earlier for the user (empty: the user name this version sends). */
    static void madeShare(String user, String title) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18187/sso/share").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userName=" + user + "&url=http://127.0.0.1:18187/p&title=" + title).getBytes(StandardCharsets.UTF_8));
        }
        // A 200 response means the server stored the share before the screen asks for the list.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void listsMySharesTenAtATimeAndOpensOne() throws Exception {
        // Twelve shares for the empty user name plus one for "other"; the list must never include
        // the "other" share.
        for (int i = 1; i <= 12; i++) {
            madeShare("", "s" + i);
        }
        madeShare("other", "x");
        Activity screen = Robolectric.buildActivity(ShareMasterActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.act_share_master_lv);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The first page holds 10 of the 12, and item 0 is "s12", the last one made.
        assertTrue(Screens.waitFor(() -> adapter.getWrappedAdapter().getCount() == 10, 10000));
        assertEquals("s12", ((com.quanovex.duodianbase.obj.ShareDetail) adapter.getWrappedAdapter().getItem(0)).getTitle());

        // The footer is the last adapter position, after every wrapped item. Clicking it fetches
        // the next page, which brings the count to 10 + 2 = 12 and switches its text to the
        // no-more message.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        footer.performClick();
        assertTrue(Screens.waitFor(() -> adapter.getWrappedAdapter().getCount() == 12, 10000));
        assertTrue(Screens.texts(footer).contains(screen.getString(R.string.baseui_load_more_no_more)));

        // The item at list position 2 opens /sso/s/12, the newest share's link.
        list.performItemClick(null, 2, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewOptActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18187/sso/s/12", page.getStringExtra(WebviewOptActivity.KEY_URL));
    }
}
