/*
 * Covers the feedback form in three tests. The first attaches one gallery image and one camera
 * image through the chooser, submits the form and checks the multipart fields the vendor server
 * received. The second checks that a contact the form rejects is refused. The third checks that
 * device-binding info which failed to send goes out with the next submit. Gallery answers
 * media-store queries with a path the test sets, and FileProvider is registered by hand so the
 * camera intent gets a writable content URI. FileProvider's static root cache is cleared around
 * each test, and VendorServer runs for each test.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.server.VendorServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFeedBackActivityTest {

    /** The gallery's media store: every image row has the picture's file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before any query. If it is left null, the single row holds a null path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every URI, projection and selection gets the same one-row answer with only the DATA
            // column, so any image id the form asks for resolves to path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts return no URI, and delete and update report zero rows, so the provider only
            // serves reads.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** FileProvider keeps its roots in a static cache, which would outlive this test's directories. */
    private static void forgetFileProviderRoots() throws Exception {
        // Reaches FileProvider's private static map by name. Clearing it makes the next provider
        // that is built read its roots again for this test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void server() throws Exception {
        // Also cleared before the test, so roots left behind by another test class are not reused.
        forgetFileProviderRoots();
        VendorServer.start();
    }

    @After
    public void stop() throws Exception {
        VendorServer.stop();
        forgetFileProviderRoots();
    }

    private static BaseFeedBackActivity open() {
        return Robolectric.buildActivity(BaseFeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseFeedBackActivity.class)).setup().get();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Takes ownership of out and always closes it. It writes a 60×40 JPEG, even when the target
     * file name ends in .png.
     */
    private static void picture(OutputStream out) throws Exception {
        try (out) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Taps the add button and returns the chooser it started for a result. Passing that chooser
     * back to receiveResult routes the answer to this request.
     */
    private static Intent addImage(Activity a) {
        a.findViewById(R.id.act_feedback_iv_add).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void sendsTheFormWithAGalleryAndACameraImage() throws Exception {
        // Granted before the form opens; the chooser read below is expected to offer a camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        picture(new FileOutputStream(pic));
        Gallery.path = pic.getPath();
        // Registers Gallery under the media authority, so MediaStore content URIs resolve to it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // As on a device, DCIM lies in the external storage that FileProvider's external-path names.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        ProviderInfo files = new ProviderInfo();
        files.authority = "com.quadafen.DuoDianSchool.fileprovider";
        files.grantUriPermissions = true;
        // The authority must match the one the form asks FileProvider for. FileProvider refuses to
        // attach unless grantUriPermissions is true.
        Robolectric.buildContentProvider(FileProvider.class).create(files);
        BaseFeedBackActivity form = open();

        Intent chooser = addImage(form);
        // The gallery answers with a MediaStore URI for id 5. Gallery resolves it to gallery.png,
        // which later shows up as myfile0.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "5")));
        chooser = addImage(form);
        // The camera intent is the chooser's first initial intent, and its EXTRA_OUTPUT is the
        // FileProvider URI the form reads after the result.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written through the content resolver before the result arrives, as a
        // camera app would. The empty result intent then leaves the form to read the image from
        // shot.
        picture(form.getContentResolver().openOutputStream(shot));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        GridView grid = form.findViewById(R.id.act_feedback_gv_image_list);
        // Two thumbnails, one for each image, show that both attachments were accepted.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 2, 20000));

        ((Spinner) form.findViewById(R.id.act_feedback_spinner_type)).setSelection(3);
        fill(form, R.id.act_feedback_edt_description, "宿舍晚上经常掉线");
        fill(form, R.id.act_feedback_edt_name, "stu@example.edu.cn");
        fill(form, R.id.act_feedback_edt_school, "示例大学");
        Screens.idle(100);
        form.findViewById(R.id.act_feedback_btn_submit).performClick();
        // Submission runs in the background; the success toast marks its end.
        assertTrue(Screens.waitFor(() -> form.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()), 10000));

        List<Map<String, Object>> sent = VendorServer.received("sapi/feedback");
        assertEquals(1, sent.size());
        Map<String, Object> f = sent.get(0);
        assertEquals("宿舍晚上经常掉线", f.get("content"));
        assertEquals("5", f.get("typeid"));
        assertEquals("stu@example.edu.cn", f.get("email"));
        // The contact given is an e-mail address, so the phone number field is sent as an empty
        // string.
        assertEquals("", f.get("phonenumber"));
        assertEquals("示例大学", f.get("schoolname"));
        assertEquals("gallery.png", ((Map<?, ?>) f.get("myfile0")).get("filename"));
        // File parts are numbered in the order they were attached, gallery first and camera
        // second, and each keeps its file name.
        assertEquals(shot.getLastPathSegment(), ((Map<?, ?>) f.get("myfile1")).get("filename"));
        // A second request, to bindmobileinfokey, also follows the submission.
        assertTrue(Screens.waitFor(() -> VendorServer.received("sapi/bindmobileinfokey").size() == 1, 20000));
        // A successful submit clears the description.
        assertEquals("", ((EditText) form.findViewById(R.id.act_feedback_edt_description)).getText().toString());
    }

    @Test
    public void aWrongContactIsRefused() {
        BaseFeedBackActivity form = open();
        fill(form, R.id.act_feedback_edt_description, "无法登录");
        // A bare five-digit string is refused as a contact.
        fill(form, R.id.act_feedback_edt_name, "12345");
        form.findViewById(R.id.act_feedback_btn_submit).performClick();
        Screens.idle(500);
        assertEquals(form.getString(R.string.feedback_empty_tips_contact), ShadowToast.getTextOfLatestToast());
        // The submit button is still enabled after the refusal, so the form can be corrected and
        // sent again.
        assertTrue(form.findViewById(R.id.act_feedback_btn_submit).isEnabled());
        assertEquals(0, VendorServer.received("sapi/feedback").size());
    }

    @Test
    public void bindingInfoThatFailedGoesWithTheNextFeedback() throws Exception {
        // The server is down for the first submit, so the feedback fails with the network-failure
        // toast.
        VendorServer.stop();
        BaseFeedBackActivity form = open();
        fill(form, R.id.act_feedback_edt_description, "无法登录");
        fill(form, R.id.act_feedback_edt_name, "stu@example.edu.cn");
        form.findViewById(R.id.act_feedback_btn_submit).performClick();
        assertTrue(Screens.waitFor(() -> form.getString(R.string.feedback_network_fail).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The sleep and the idle let the failed requests' background work and posted callbacks
        // finish before the server restarts.
        Thread.sleep(1000);
        Screens.idle(100);

        VendorServer.start();
        // The second submit also sends the binding info that failed the first time, and exactly
        // one such request is expected.
        form.findViewById(R.id.act_feedback_btn_submit).performClick();
        assertTrue(Screens.waitFor(() -> VendorServer.received("sapi/bindmobileinfokey").size() == 1, 20000));
    }
}
