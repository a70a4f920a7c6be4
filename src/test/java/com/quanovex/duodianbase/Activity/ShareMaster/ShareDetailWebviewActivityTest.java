/*
 * Checks that the share detail screen shows a ShareDetail passed in its Intent: the title appears
 * on screen and the WebView loads its shareUrl. The share button must then start the making screen
 * with the same link and title as extras.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quanovex.duodianbase.obj.ShareDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareDetailWebviewActivityTest {

    @Test
    public void showsTheShareAndMakesANewOneFromIt() {
        String url = "http://127.0.0.1:18187/sso/s/1";
        // Gson fills only title and shareUrl; every other field keeps its default.
        ShareDetail detail = new Gson().fromJson("{\"title\":\"好文\",\"shareUrl\":\"" + url + "\"}", ShareDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailWebviewActivity.class)
                .putExtra(ShareDetailWebviewActivity.SHARE_DETAIL_KEY, detail);
        Activity page = Robolectric.buildActivity(ShareDetailWebviewActivity.class, intent).setup().get();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("好文"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.act_share_master_detail_web_wv)).getLastLoadedUrl());

        // The extras copied here make the making screen open with both fields prefilled and
        // disabled.
        page.findViewById(R.id.act_share_master_detail_web_btn_share).performClick();
        Intent making = shadowOf(page).getNextStartedActivity();
        assertEquals(MakingShareActivity.class.getName(), making.getComponent().getClassName());
        assertEquals(url, making.getStringExtra(MakingShareActivity.KEY_URL));
        assertEquals("好文", making.getStringExtra(MakingShareActivity.KEY_TITLE));
    }
}
