/*
 * Copies the share URL to the clipboard whatever the content type, since all six type methods
 * route to callCopyApp. It shows a toast and reports success, or logs and reports failure if
 * anything in the try throws.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.lib.Tool.Log.LogDebug;

public class ShareToCopy extends BaseShare {

    @Override
    protected void shareText() {
        callCopyApp();
    }

    @Override
    protected void shareImage() {
        callCopyApp();
    }

    @Override
    protected void shareMusic() {
        callCopyApp();
    }

    @Override
    protected void shareVideo() {
        callCopyApp();
    }

    @Override
    protected void shareWebPage() {
        callCopyApp();
    }

    @Override
    protected void shareWXMiniProgramObject() {
        callCopyApp();
    }

    private void callCopyApp() {
        // getSystemService sits outside the try, but a null result only fails at setPrimaryClip,
        // inside it, and so is reported as a failure.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            cmb.setPrimaryClip(ClipData.newPlainText("text", mInfo.getUrl()));
            ToastUtil.makeCopyToast(mContext, "复制成功", Toast.LENGTH_SHORT); // 复制完成
            if (mCallback != null) {
                mCallback.onShareSuccess(mInfo);
            }
        } catch (Throwable e) {
            LogDebug.i("ShareToCopy", "callCopyApp()---> error: " + e);
            if (mCallback != null) {
                mCallback.onShareFailure(mInfo);
            }
        }
    }
}
