/*
 * Chooses an IShare back-end from the channel of a NewShareInfo, initialises it with the activity,
 * the info and a result callback, and starts it. The helper is a lazily created singleton that
 * keeps the last started share in mShare until recycle() drops both. Moments sharing reuses the
 * WeChat friends back-end through a nested subclass that only changes the request scene. The
 * Channel and Type enums list the destinations and content kinds a NewShareInfo can name.
 */
package com.quanovex.duodianbase.Widget.Share;

import android.app.Activity;

import com.quanovex.duodianbase.Widget.Share.Core.IShare;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToCopy;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToEmail;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqZoneBase;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToSms;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToWechatFriends;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享入口: picks the back-end for the info's channel and runs it. The running share is kept
 * until recycle().
 */
public class ShareHelper {
    private static ShareHelper mInstance;

    public static ShareHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ShareHelper();
        }
        return mInstance;
    }

    /**
     * After this, the next getInstance builds a new helper with no share held.
     */
    public static void recycle() {
        if (mInstance != null) {
            mInstance.mShare = null;
            mInstance = null;
        }
    }

    private IShare mShare;

    private ShareHelper() {
    }

    public void goShare(Activity context, NewShareInfo info, ShareResultCallback callback) {
        // A null channel makes the switch throw a NullPointerException before any share is
        // created.
        mShare = createShare(info.getChannel());
        // init must come before share, because the back-end is only given its activity, info and
        // callback here.
        mShare.init(context, info, callback);
        mShare.share();
    }

    private IShare createShare(Channel channel) {
        switch (channel) {
            case QQ_FRIEND:
                return new ShareToQqFriendsBase();
            case QQ_ZONE:
                return new ShareToQqZoneBase();
            case WECHAT_TIMELINE:
                return new ShareToWechatTimeline();
            case SMS:
                return new ShareToSms();
            case EMAIL:
                return new ShareToEmail();
            case COPYURL:
                return new ShareToCopy();
            // WECHAT_FRIEND has no separate branch; it falls through to the default.
            case WECHAT_FRIEND:
            default:
                return new ShareToWechatFriends();
        }
    }

    /**
     * 朋友圈: ShareToWechatFriends sets the chat scene just before it builds the transaction, so
     * the scene is switched to Moments there.
     */
    private static class ShareToWechatTimeline extends ShareToWechatFriends {
        @Override
        protected String buildTransaction(String type) {
            // mReq is the request field that this class inherits from ShareToWechatFriends.
            mReq.scene = SendMessageToWX.Req.WXSceneTimeline;
            return super.buildTransaction(type);
        }
    }

    public enum Channel {
        QQ_FRIEND, QQ_ZONE, WECHAT_FRIEND, WECHAT_TIMELINE, SMS, EMAIL, COPYURL
    }

    public enum Type {
        /**
         * WXMiniProgramObject goes with the username, path and wxmtype fields of NewShareInfo.
         */
        TEXT, IMAGE, MUSIC, VIDEO, WEB_PAGE, WXMiniProgramObject
    }

    public interface ShareResultCallback {
        void onShareSuccess(NewShareInfo info);

        void onShareFailure(NewShareInfo info);
    }
}
