/*
 * Covers sharing from three directions. The settings screen's WeChat-friend share is checked
 * through the request stored in WXEntryActivity.mReq: its scene, title and link. The speed-share
 * screen must close after a QQ share. Every channel sent through ShareHelper.goShare must report
 * its result to the callback in order and leave its clipboard text or its SMS and email intents.
 */
package com.quanovex.duodianbase.Widget.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lib.DrCOMWS.Activity.SpeedTest.SpeedShareActivity;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedTestActivity;
import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.Screens;
import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void settingsSharesTheAppToWechatAsAWebPage() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_setting_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.base_share_popup_llyt_wechat_friend).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is kept in a one-slot
        // array. A lambda cannot assign a local variable directly.
        assertTrue(Screens.waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null, 20000));
        assertEquals(WXEntryActivity.class.getName(), next[0].getComponent().getClassName());
        // mReq is static and holds the latest request; the channel test reads it again later.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXEntryActivity.mReq;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(settings.getString(R.string.sharetitle), req.message.title);
        assertEquals(settings.getString(R.string.sharelink), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void speedShareClosesWhenTheQqShareEnds() throws Exception {
        SpeedTestActivity.mBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Activity share = Robolectric.buildActivity(SpeedShareActivity.class).setup().get();
        share.findViewById(R.id.speed_share_qq).performClick();
        // the QQ stand-in answers "not installed"; the screen closes as for any end of a share
        assertTrue(Screens.waitFor(share::isFinishing, 5000));
    }

    @Test
    public void eachChannelGoesToItsBackEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        // A fixed order lets the whole callback log be compared as one string.
        for (ShareHelper.Channel channel : new ShareHelper.Channel[]{ShareHelper.Channel.COPYURL, ShareHelper.Channel.SMS,
                ShareHelper.Channel.EMAIL, ShareHelper.Channel.QQ_FRIEND, ShareHelper.Channel.QQ_ZONE}) {
            ShareHelper.getInstance().goShare(activity, info(channel), new ShareHelper.ShareResultCallback() {
                @Override
                public void onShareSuccess(NewShareInfo info) {
                    results.add(info.getChannel() + " ok");
                }

                @Override
                public void onShareFailure(NewShareInfo info) {
                    results.add(info.getChannel() + " failed");
                }
            });
            // Idles after each share so that channel's callback runs before the next share starts.
            Screens.idle(100);
        }
        // Copy, SMS and email report success; both QQ channels report failure.
        assertEquals("[COPYURL ok, SMS ok, EMAIL ok, QQ_FRIEND failed, QQ_ZONE failed]", results.toString());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18187/a", cm.getPrimaryClip().getItemAt(0).getText().toString());
        Intent mail = shadowOf(activity).getNextStartedActivity(); // the latest first
        assertEquals("mailto:", mail.getDataString());
        assertEquals("标题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // SMS was started before email, so it comes out second.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("正文", sms.getStringExtra(Intent.EXTRA_TEXT));

        // No callback is passed; only the scene of the new request is checked.
        ShareHelper.getInstance().goShare(activity, info(ShareHelper.Channel.WECHAT_TIMELINE), null);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXEntryActivity.mReq).scene);
    }

    /**
     * Every channel gets the same web-page content, so only the channel differs between shares.
     */
    private static NewShareInfo info(ShareHelper.Channel channel) {
        NewShareInfo info = new NewShareInfo();
        info.setChannel(channel);
        info.setType(ShareHelper.Type.WEB_PAGE);
        info.setTitle("标题");
        info.setContentText("正文");
        info.setUrl("http://127.0.0.1:18187/a");
        return info;
    }
}
