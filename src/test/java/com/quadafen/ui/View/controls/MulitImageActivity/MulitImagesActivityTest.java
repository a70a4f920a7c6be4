/*
 * Exercises the image picker from start to result. Three small PNG files are written to the cache
 * directory, and the activity is started with their paths and a limit of two. The test reaches the
 * grid and the OK button by their positions in the layout, not by id. After the thumbnails load,
 * it ticks two images, checks that the button counts them and that a third tap shows a toast. It
 * then confirms that OK finishes with RESULT_OK and the two chosen paths.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.quadafen.DuoDianSchool.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MulitImagesActivityTest {

    /**
     * Writes a solid, opaque 40×30 PNG under the given name and returns its absolute path. Reusing
     * a name overwrites the earlier file.
     */
    static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Sends a down event and, 50 ms later, an up event at (5,5) inside the view, so the view's own
     * touch handling sees a tap. It then idles 100 ms so posted work runs.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.idle(100);
    }

    @Test
    public void listsImagesAndReturnsTheChosenOnes() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(png("a.png"), png("b.png"), png("c.png")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MulitImagesActivity.class)
                .putStringArrayListExtra(MulitImagesActivity.KEY_PATH_LIST, paths).putExtra("can_choose", 2);
        Activity picker = Robolectric.buildActivity(MulitImagesActivity.class, start).setup().get();
        // The first child of content is the layout root. Its child 0 holds the OK button and its
        // child 1 is the grid.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        Button ok = (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        // Thumbnails load in the background. An intrinsic width above 1 on the last item is taken
        // as the sign that its picture has been set.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(MulitimgsItemView.ID_IMAGEVIEW)).getDrawable().getIntrinsicWidth() > 1, 20000));
        // Each item shows its file name without the extension, so a.png shows as a.
        assertEquals("a\nb\nc\n", Screens.texts(grid));

        tap(grid.getChildAt(0).findViewById(MulitimgsItemView.ID_CB_SELECT));
        tap(grid.getChildAt(2).findViewById(MulitimgsItemView.ID_CB_SELECT));
        // With two of the two allowed images ticked, the button label shows the count in brackets.
        assertEquals("OK(2)", ok.getText().toString());
        tap(grid.getChildAt(1).findViewById(MulitimgsItemView.ID_CB_SELECT));
        // The third tap goes past can_choose and is refused with a toast.
        assertEquals("你最多只能选择2张图片！", ShadowToast.getTextOfLatestToast());

        ok.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only the two ticked paths, a and c, come back, so the refused tap on b changed nothing.
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(MulitImagesActivity.IMAGE_ALL_SELECTED));
    }
}
