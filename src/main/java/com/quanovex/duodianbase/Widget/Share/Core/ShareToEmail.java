/*
 * Opens a mail app with the title as subject and the content text as body, for every content type.
 * Success is reported as soon as startActivity returns, not when a mail is sent.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.Intent;
import android.net.Uri;

import com.lib.Tool.Log.LogDebug;

/**
 * @description: 发送邮件
 */
public class ShareToEmail extends BaseShare {

    @Override
    protected void shareText() {
        callEmailApp();
    }

    @Override
    protected void shareImage() {
        callEmailApp();
    }

    @Override
    protected void shareMusic() {
        callEmailApp();
    }

    @Override
    protected void shareVideo() {
        callEmailApp();
    }

    @Override
    protected void shareWebPage() {
        callEmailApp();
    }

    @Override
    protected void shareWXMiniProgramObject() {
        callEmailApp();
    }

    private void callEmailApp() {
        // An empty mailto: URI with ACTION_SENDTO only matches apps that handle mail addresses.
        Uri uri = Uri.parse("mailto:");
        Intent choice = new Intent(Intent.ACTION_SENDTO, uri);
        choice.putExtra(Intent.EXTRA_SUBJECT, mInfo.getTitle());
        choice.putExtra(Intent.EXTRA_TEXT, mInfo.getContentText());
        Intent.createChooser(choice, "选择邮件应用");
        // If no app handles the intent, startActivity throws and the catch reports failure.
        try {
            mContext.startActivity(choice);
            if (mCallback != null) {
                mCallback.onShareSuccess(mInfo);
            }
        } catch (Throwable e) {
            LogDebug.i("ShareToEmail", "callEmailApp()---> error: " + e);
            if (mCallback != null) {
                mCallback.onShareFailure(mInfo);
            }
        }
    }
}
