/*
 * Opens an SMS app with the content text filled in, for every content type; title and URL are not
 * added. Success is reported once startActivity returns, and an exception reports failure.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.Intent;
import android.net.Uri;

import com.lib.Tool.Log.LogDebug;

/**
 * @description: 发送短信
 */
public class ShareToSms extends BaseShare {

    @Override
    protected void shareText() {
        callSmsApp();
    }

    @Override
    protected void shareImage() {
        callSmsApp();
    }

    @Override
    protected void shareMusic() {
        callSmsApp();
    }

    @Override
    protected void shareVideo() {
        callSmsApp();
    }

    @Override
    protected void shareWebPage() {
        callSmsApp();
    }

    @Override
    protected void shareWXMiniProgramObject() {
        callSmsApp();
    }

    private void callSmsApp() {
        // ACTION_SENDTO with an empty smsto: URI limits matching apps to messaging apps and leaves
        // the recipient blank.
        Uri uri = Uri.parse("smsto:");
        Intent choice = new Intent(Intent.ACTION_SENDTO, uri);
        choice.putExtra(Intent.EXTRA_TEXT, mInfo.getContentText());
        // The text goes under both EXTRA_TEXT and the sms_body extra, so an app that reads either
        // key gets it.
        choice.putExtra("sms_body", mInfo.getContentText());
        Intent.createChooser(choice, "选择短信应用");
        try {
            mContext.startActivity(choice);
            if (mCallback != null) {
                mCallback.onShareSuccess(mInfo);
            }
        } catch (Throwable e) {
            LogDebug.i("ShareToSms", "callSmsApp()---> error: " + e);
            if (mCallback != null) {
                mCallback.onShareFailure(mInfo);
            }
        }
    }
}
