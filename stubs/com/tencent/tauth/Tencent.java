// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth, no registry serves the SDK): the QQ
// sign-in/share entry. No QQ app is reachable here, so every share reports that QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private static final int REQUEST_API = 10100;
    private static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static boolean sPermissionGranted;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** The user's consent to the SDK's privacy terms. */
    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    /** True for the SDK's request code; a cancelled SDK screen is reported to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_API) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        }
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onComplete(data.getExtras());
        }
    }

    private static void reportNotInstalled(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ，无法分享"));
            }
        });
    }
}
