/*
 * Shows a panel of share channels. Each channel button builds a web-page NewShareInfo from the
 * static ShareExinfo.info and passes it to ShareHelper. The activity closes when ShareHelper
 * reports success or failure, or when an activity result comes back. The cancel button and the
 * root view close it without sharing. Every close path goes through the overridden finish, which
 * fades the screen out.
 */
package com.quanovex.duodianbase.Activity.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.tencent.tauth.Tencent;

/**
 * 分享面板: shares ShareExinfo.info as a web page to the tapped channel and closes once the share
 * reports back. Only the CUSTOM mode with share info and no points is started by the app.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    public static final String KEY_SHAREMODE = "KEY_SHAREMODE";
    public static final String KEY_NEED_SHAREINFO = "KEY_NEED_SHAREINFO";
    public static final String KEY_IS_NEED_ADD_POINT = "KEY_IS_NEED_ADD_POINT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_share_activity);
        // Clicks on the root view have no case of their own in onClick and fall to its default
        // branch, which closes the panel.
        findViewById(R.id.baseui_share_root).setOnClickListener(this);
        findViewById(R.id.baseui_share_btn_qq_friend).setOnClickListener(this);
        findViewById(R.id.baseui_share_btn_wechat_friend).setOnClickListener(this);
        findViewById(R.id.baseui_share_btn_wechat_timeline).setOnClickListener(this);
        findViewById(R.id.baseui_share_btn_qq_zone).setOnClickListener(this);
        findViewById(R.id.baseui_share_btn_copy).setOnClickListener(this);
        findViewById(R.id.baseui_share_btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseui_share_btn_qq_friend:
                share(ShareHelper.Channel.QQ_FRIEND);
                break;
            case R.id.baseui_share_btn_wechat_friend:
                share(ShareHelper.Channel.WECHAT_FRIEND);
                break;
            case R.id.baseui_share_btn_wechat_timeline:
                share(ShareHelper.Channel.WECHAT_TIMELINE);
                break;
            case R.id.baseui_share_btn_qq_zone:
                share(ShareHelper.Channel.QQ_ZONE);
                break;
            case R.id.baseui_share_btn_copy:
                share(ShareHelper.Channel.COPYURL);
                break;
            default:
                // the cancel button and the dimmed area outside the panel
                finish();
                break;
        }
    }

    /**
     * ShareExinfo.info and its Sharemsg must be set before a channel is tapped, because their
     * fields are read here directly; the content text is the message's zh_hans value.
     */
    private void share(ShareHelper.Channel channel) {
        Shareinfo shareInfo = ShareExinfo.info;
        NewShareInfo newShareInfo = new NewShareInfo();
        newShareInfo.setChannel(channel);
        newShareInfo.setType(ShareHelper.Type.WEB_PAGE);
        newShareInfo.setImageUrl(shareInfo.getSharelogourl());
        newShareInfo.setTitle(shareInfo.getSharetitle());
        newShareInfo.setContentText(shareInfo.getSharemsg().getZh_hans());
        newShareInfo.setUrl(shareInfo.getShareurl());
        // Both outcomes close the panel, so each opening of the panel handles a single share.
        ShareHelper.getInstance().goShare(this, newShareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo info) {
                finish();
            }

            @Override
            public void onShareFailure(NewShareInfo info) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ answers here, as in the other share screens; the QQ share is then over.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareToQqFriendsBase());
        // The result goes to the QQ SDK with a new ShareToQqFriendsBase listener, and the panel
        // then closes whatever the request code was.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default exit animation on every path
        // that closes this panel.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
