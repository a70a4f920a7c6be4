/*
 * Base for every share target: init stores the activity, the share info and an optional result
 * callback in protected fields, and share picks one of six abstract methods by the info's type.
 * Subclasses read those fields in their implementations, so init has to run before share.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;

/**
 * 为了简化分享的逻辑，这个类中的子类做具体的分享，若没有具体的实现可以不写
 */
public abstract class BaseShare implements IShare {

    protected Activity mContext;
    protected NewShareInfo mInfo;
    protected ShareHelper.ShareResultCallback mCallback;

    @Override
    public void init(Activity context, NewShareInfo info, ShareHelper.ShareResultCallback callback) {
        mInfo = info;
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void share() {
        // Dispatches on the enum type. A type with no case does nothing, and a null mInfo or a
        // null type throws here.
        switch (mInfo.getType()) {
            case TEXT: // 文字
                shareText();
                break;
            case IMAGE: // 图片
                shareImage();
                break;
            case MUSIC: // 音频
                shareMusic();
                break;
            case VIDEO: // 视频
                shareVideo();
                break;
            case WEB_PAGE: // 网页
                shareWebPage();
                break;
            case WXMiniProgramObject: // 小程序
                shareWXMiniProgramObject();
                break;
        }
    }

    protected abstract void shareText();

    protected abstract void shareImage();

    protected abstract void shareMusic();

    protected abstract void shareVideo();

    protected abstract void shareWebPage();

    protected abstract void shareWXMiniProgramObject();
}
