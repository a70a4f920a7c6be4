/*
 * Sends image, audio and web page shares to QQ through the SDK instance and listener set up in
 * BaseQShare. Each of these methods writes a share type and its content into the params bundle and
 * passes it to shareToQQ. Audio and web page also add the common title, summary, target URL, image
 * URL and app name fields.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.os.Bundle;

import com.lib.Tool.Log.LogDebug;
import com.tencent.connect.share.QQShare;

import org.litepal.R;

/**
 * @description: 分享到QQ好友基类
 */
public class ShareToQqFriendsBase extends BaseQShare {

    @Override
    public void shareText() {

    }

    @Override
    public void shareImage() {
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        // The image URL is stored as a local image path for the image type.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, mInfo.getImageUrl());
        callQQ(params);
    }

    @Override
    public void shareMusic() {
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);
        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, mInfo.getAudioUrl());
        insertParams();
        callQQ(params);
    }

    @Override
    public void shareVideo() {

    }

    @Override
    public void shareWebPage() {
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        insertParams();
        callQQ(params);
    }

    /**
     * Puts the same fields on every call; a repeated share overwrites them in the bundle.
     */
    private void insertParams() {
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mContext.getString(R.string.app_name));
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 2);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, mInfo.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mInfo.getContentText());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mInfo.getUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mInfo.getImageUrl());
    }

    private void callQQ(Bundle params) {
        LogDebug.i("ShareToQqFriends", "callQQ");
        mTencent.shareToQQ(mContext, params, this);
    }

    @Override
    protected void shareWXMiniProgramObject() {

    }
}
