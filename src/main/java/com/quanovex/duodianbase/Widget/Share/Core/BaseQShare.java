/*
 * Bridges the QQ SDK listener interface to the share result callback for QQ targets. init creates
 * the SDK instance from the application context, along with a fresh parameter bundle that
 * subclasses fill before calling the SDK with this object as listener. Completion reports success,
 * while error and cancel both report failure. Each of the three then calls ShareHelper.recycle.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;
import android.os.Bundle;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Log.LogDebug;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class BaseQShare  extends BaseShare implements IUiListener {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    protected Tencent mTencent;
    protected Bundle params;

    @Override
    public void init(Activity context, NewShareInfo info, ShareHelper.ShareResultCallback callback) {
        super.init(context, info, callback);
        mTencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext());
        // A new bundle on each init, so keys set by an earlier share are dropped here.
        params = new Bundle();
    }

    @Override
    public void onComplete(Object response) {
        LogDebug.i("BaseQShare", "onComplete()--->分享成功");
        if (mCallback != null) {
            mCallback.onShareSuccess(mInfo);
        }
        ShareHelper.recycle();
    }

    @Override
    public void onError(UiError e) {
        LogDebug.i("BaseQShare", "onComplete()--->分享失败; " + e);
        if (mCallback != null) {
            mCallback.onShareFailure(mInfo);
        }
        ShareHelper.recycle();
    }

    @Override
    public void onCancel() {
        LogDebug.i("BaseQShare", "onComplete()--->分享失败");
        if (mCallback != null) {
            mCallback.onShareFailure(mInfo);
        }
        ShareHelper.recycle();
    }

    @Override
    public void onWarning(int i) {
    }
}
