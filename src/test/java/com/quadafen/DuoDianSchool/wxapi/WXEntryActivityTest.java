/*
 * Checks the WeChat sign-in round trip through WXEntryActivity using the open SDK's own classes.
 * startAuth lets WechatAuthHelper start the entry activity from a plain caller, then builds the
 * entry from the intent it sent. Both callbacks write into the shared result builder, so each test
 * compares the whole recorded text. One test plays WeChat's reply by sending the SDK's response
 * message to this app. The other turns on activity checking so that the hand-off to WeChat cannot
 * resolve.
 */
package com.quadafen.DuoDianSchool.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quanovex.duodianbase.Tool.WechatAuth.WechatAuthHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends here, so the text shows exactly which callbacks ran; it stays empty if
     * none did.
     */
    private final StringBuilder result = new StringBuilder();

    /** Asks WeChat to sign in, as the app does; returns the entry screen that sent the request. */
    private Activity startAuth() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WechatAuthHelper.getInstance().goToWechatAuth(caller, new WechatAuthHelper.WechatAuthResultCallback() {
            @Override
            public void onWechatAuthSuccess(String code) {
                result.append("code ").append(code);
            }

            @Override
            public void onWechatAuthFailure() {
                result.append("failed");
            }
        });
        // The helper does not sign in by itself: it starts WXEntryActivity, and that intent is
        // captured and checked before the entry is built from it.
        Intent entry = shadowOf(caller).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, entry).setup().get();
    }

    @Test
    public void sendsTheRequestAndHandsWechatsAnswerToTheCallback() {
        Activity entry = startAuth();
        // The entry hands the request on to the WeChat package and then finishes, so it does not
        // stay on the back stack.
        assertEquals("com.tencent.mm", shadowOf(entry).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(entry.isFinishing());

        // WeChat answers: the SDK's own message to this app's entry, with WeChat's token
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "C0DE";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.bundle = new Bundle();
        // Writes the response into the bundle in the SDK's own format, which the entry activity
        // reads back.
        resp.toBundle(answer.bundle);
        // send reports whether it started the app's entry, and the started intent is then taken
        // from the application shadow.
        assertTrue(MMessageActV2.send(app, answer));
        Intent fromWechat = shadowOf(app).getNextStartedActivity();
        // The reply carries WeChat's token under this key. The entry built from it must reach
        // onWechatAuthSuccess with the code set above.
        fromWechat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();
        assertEquals("code C0DE", result.toString());
    }

    @Test
    public void withoutWechatTheCallbackHearsAFailure() {
        // With checking on, Robolectric refuses intents that no installed activity handles. The
        // hand-off to WeChat therefore fails, and the callback must record a failure.
        shadowOf(app).checkActivities(true);
        startAuth();
        assertEquals("failed", result.toString());
    }
}
