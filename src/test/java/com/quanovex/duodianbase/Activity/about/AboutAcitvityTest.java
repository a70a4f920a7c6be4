/*
 * Checks the about screen's version lines, its two agreement links into WebviewOptActivity and its
 * copy buttons. The copy test fetches share info through MainManager.getQR from the local server
 * and waits until a Shareinfo row is saved. It then builds a new about screen after the server is
 * stopped and checks the values each button puts on the clipboard.
 */
package com.quanovex.duodianbase.Activity.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lib.drcomws.dial.manager.InternalToolsDial;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.Activity.main.MainManager;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.server.VendorServer;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutAcitvityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AppInitManager.InitInstance runs before each build of the screen.
     */
    private Activity about() {
        AppInitManager.InitInstance(app);
        return Robolectric.buildActivity(AboutAcitvity.class, new Intent(app, AboutAcitvity.class)).setup().get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVersionsAndOpensTheAgreementPages() {
        Activity a = about();
        assertEquals("1.7.8(build178)", text(a, R.id.textview_version));
        assertEquals("认证组件版本 " + InternalToolsDial.getInstance(app).getVersion() + "\nCopyright © "
                + Calendar.getInstance().get(Calendar.YEAR) + " 哆点校园", text(a, R.id.txt_anthversion));
        a.findViewById(R.id.txt_yszc).performClick();
        assertEquals("file:///android_asset/yhxy/yszc.html", shadowOf(a).getNextStartedActivity().getStringExtra(WebviewOptActivity.KEY_URL));
        a.findViewById(R.id.txt_yhxy).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        // Building the web screen from the started Intent checks what it loads and that its title
        // bar names the agreement.
        Activity web = Robolectric.buildActivity(WebviewOptActivity.class, page).setup().get();
        assertEquals("file:///android_asset/yhxy/yhxy.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        String title = Screens.texts(web.findViewById(R.id.Layout_title));
        assertTrue(title, title.contains("用户服务协议"));
        assertFalse("no close button on the agreement page", title.contains("关闭"));
    }

    @Test
    public void copyButtonsPutTheIdsIntoTheClipboard() throws Exception {
        VendorServer.start();
        try {
            about();
            // getQR fetches in the background; polling LitePal for up to 10000 ms waits for the
            // row, and finally stops the server even if the wait fails.
            new MainManager(app).getQR();
            assertTrue(Screens.waitFor(() -> DataSupport.findFirst(Shareinfo.class) != null, 10000));
        } finally {
            VendorServer.stop();
        }
        // Built after the row is saved and with the server stopped.
        Activity a = Robolectric.buildActivity(AboutAcitvity.class, new Intent(app, AboutAcitvity.class)).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        a.findViewById(R.id.layout_about_gzh).performClick();
        assertEquals("example-campus", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制哆点校园公众号", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.layout_about_yhjlq).performClick();
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制哆点QQ客服帐号", ShadowToast.getTextOfLatestToast());
    }
}
