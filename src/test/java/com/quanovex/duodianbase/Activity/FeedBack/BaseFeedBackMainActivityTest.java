/*
 * Checks that the web feedback page loads a URL on the local feedback host built from the device's
 * push token, the logged-in account and a language. The account is set on a shared static before
 * the activity is built and reset to empty after each test.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.quadafen.DuoDianSchool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFeedBackMainActivityTest {

    @After
    public void logOut() {
        DrcomwsApplicationManager.onlineInfo.loginAccount = "";
    }

    @Test
    public void opensTheWebFeedbackPageForThisDeviceAndAccount() {
        DrcomwsApplicationManager.onlineInfo.loginAccount = "2023001";
        BaseFeedBackMainActivity page = Robolectric.buildActivity(BaseFeedBackMainActivity.class).setup().get();
        String token = DeviceManagement.getInstance(page).getPushTokenId();
        WebView web = page.findViewById(R.id.webview1);
        // The expected URL fixes the parameter order: token, then userid, then lang.
        assertEquals("http://127.0.0.1:18187/feedback/index.html?token=" + token + "&userid=2023001&lang=en-US",
                shadowOf(web).getLastLoadedUrl());
    }
}
