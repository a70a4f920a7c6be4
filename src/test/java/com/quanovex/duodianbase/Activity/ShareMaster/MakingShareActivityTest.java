/*
 * Robolectric tests for the share-making screen, run against the local server on port 18187, which
 * is started before and stopped after each test. Each test opens the screen with an Intent
 * carrying the link and, optionally, a title. It then drives the image picker, the create button
 * or the title checks. The results are read from three places: started activities, the form fields
 * the server recorded for "sso/share", and the request handed to WXEntryActivity. One test enters
 * through the settings screen's clipboard prompt and checks the new share in the share list
 * screen.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.obj.ShareDetail;
import com.quanovex.duodianbase.server.VendorServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MakingShareActivityTest {
    /**
     * Loopback link used as the shared page; the share link expected back later uses the same host
     * and port.
     */
    private static final String URL = "http://127.0.0.1:18187/p";

    /**
     * The screen posts to this server, and VendorServer.received("sso/share") reads back the forms
     * it got, so it must be running before the screen is built.
     */
    @Before
    public void start() throws Exception {
        VendorServer.start();
    }

    /**
     * Stopping after each test frees port 18187 for the next test's start.
     */
    @After
    public void stop() {
        VendorServer.stop();
    }

    /**
     * setup() runs create, start and resume, so views are laid out and clicks reach their
     * listeners.
     */
    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(MakingShareActivity.class, intent).setup().get();
    }

    /**
     * The title extra is put only when title is non-null, so forUrl(null) opens the screen with an
     * empty, editable title, which the refusal test relies on.
     */
    private static Intent forUrl(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakingShareActivity.class);
        intent.putExtra(MakingShareActivity.KEY_URL, URL);
        if (title != null) {
            intent.putExtra(MakingShareActivity.KEY_TITLE, title);
        }
        return intent;
    }

    @Test
    public void makesAShareWithAnImageAndHandsItToWechat() throws Exception {
        // When the Intent supplies both link and title, both fields open disabled and only the
        // introduction is typed in.
        Activity screen = open(forUrl("好文"));
        assertFalse(screen.findViewById(R.id.act_making_share_edt_fill_url).isEnabled());
        assertFalse(screen.findViewById(R.id.act_making_share_edt_fill_title).isEnabled());
        ((EditText) screen.findViewById(R.id.act_making_share_edt_fill_introduction)).setText("推荐");

        // A real 60x40 PNG gives the picker result a file the screen can decode into a preview and
        // thumbnail.
        File png = new File(screen.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.act_making_share_iv_add_img).performClick();
        // Answering the Intent that the add-image click started, with RESULT_OK and the file Uri
        // as data, imitates a gallery pick; the image frame must then be shown.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertTrue(screen.findViewById(R.id.act_making_share_flyt_img).isShown());

        // Creating the share waits on a network round trip, so the test polls for up to 10000 ms
        // for the next started activity.
        screen.findViewById(R.id.act_making_share_btn_create).performClick();
        Intent[] next = new Intent[1];
        assertTrue(Screens.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 10000));
        assertEquals(WXEntryActivity.class.getName(), next[0].getComponent().getClassName());
        // Joining the four recorded form fields with "|" lets one assertion compare them all.
        Map<String, Object> sent = VendorServer.received("sso/share").get(0);
        // this version has no SSO sign-in: the user name goes out empty
        assertEquals("|" + URL + "|好文|推荐", sent.get("userName") + "|" + sent.get("url") + "|" + sent.get("title") + "|" + sent.get("introduction"));
        assertTrue(sent.get("image") instanceof Map);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXEntryActivity.mReq;
        // WeChat receives the link built from the server's share id, not the original page, along
        // with non-empty thumbnail bytes.
        assertEquals("http://127.0.0.1:18187/sso/s/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void aPhotoTheCameraSavedIsAddedWhenItAnswersWithAnEmptyIntent() throws Exception {
        Activity screen = open(forUrl("好文"));
        screen.findViewById(R.id.act_making_share_iv_add_img).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser's first initial Intent is the camera one, and its EXTRA_OUTPUT Uri names the
        // file the screen expects the camera to fill.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An empty result Intent has no data Uri, so the image frame can only appear if the screen
        // falls back to the camera's output file.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertTrue(screen.findViewById(R.id.act_making_share_flyt_img).isShown());
    }

    @Test
    public void aCopiedLinkIsOfferedForSharing() throws Exception {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link sits after other text in the clip, and the URL field later equals URL alone, so
        // it is picked out of the surrounding words.
        cm.setPrimaryClip(ClipData.newPlainText("text", "看看这个 " + URL));
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains(settings.getString(R.string.share_master_dialog_msg)));
        prompt.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MakingShareActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = open(next);
        assertEquals(URL, ((EditText) screen.findViewById(R.id.act_making_share_edt_fill_url)).getText().toString());

        ((EditText) screen.findViewById(R.id.act_making_share_edt_fill_title)).setText("复制的链接");
        screen.findViewById(R.id.act_making_share_btn_create).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(screen).getNextStartedActivity() != null, 10000));
        // A fresh list screen loads the shares from the server; the wrapped adapter excludes
        // header and footer views from the count.
        ListView list = Robolectric.buildActivity(ShareMasterActivity.class).setup().get().findViewById(R.id.act_share_master_lv);
        Adapter shares = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(Screens.waitFor(() -> shares.getCount() == 1, 10000));
        assertEquals("复制的链接", ((ShareDetail) shares.getItem(0)).getTitle());
    }

    @Test
    public void anEmptyOrLongTitleIsRefused() {
        Activity screen = open(forUrl(null));
        screen.findViewById(R.id.act_making_share_btn_create).performClick();
        assertEquals(screen.getString(R.string.share_master_tips_url_null), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.act_making_share_edt_fill_title)).setText("一二三四五六七八九十一二三四五六七八九十一");
        screen.findViewById(R.id.act_making_share_btn_create).performClick();
        assertEquals(screen.getString(R.string.share_master_share_title_overlength), ShadowToast.getTextOfLatestToast());
        // After 500 ms idle, neither refused click may have posted a share.
        Screens.idle(500);
        assertTrue(VendorServer.received("sso/share").isEmpty());
    }
}
