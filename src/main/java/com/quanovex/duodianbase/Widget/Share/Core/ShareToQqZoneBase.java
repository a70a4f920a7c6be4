/*
 * Posts a text-and-image share to Qzone through the SDK instance from BaseQShare, with this object
 * as listener for the result.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.os.Bundle;

import com.lib.Tool.Log.LogDebug;
import com.tencent.connect.share.QzoneShare;

import java.util.ArrayList;

/**
 * @description: 分享到QQ空间基类
 */
public class ShareToQqZoneBase  extends BaseQShare {

    @Override
    public void shareText() {
        // Text is sent as the same image-text post as a web page.
        shareWebPage();
    }

    @Override
    public void shareImage() {

    }

    @Override
    public void shareMusic() {

    }

    @Override
    public void shareVideo() {

    }

    @Override
    public void shareWebPage() {
        ArrayList<String> arrayList = new ArrayList<>();
        // The image URL field takes a list, here holding just the one image URL.
        arrayList.add(mInfo.getImageUrl());
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, arrayList);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, mInfo.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, mInfo.getContentText());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, mInfo.getUrl());
        callQQ(params);
    }

    @Override
    protected void shareWXMiniProgramObject() {

    }


    private void callQQ(Bundle params) {
        LogDebug.i("ShareToQqZone", "callQQ");
        // The SDK reports back through the onComplete, onError and onCancel methods inherited from
        // BaseQShare.
        mTencent.shareToQzone(mContext, params, this);
    }
}
