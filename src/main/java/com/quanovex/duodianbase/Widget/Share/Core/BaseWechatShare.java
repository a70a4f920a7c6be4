/*
 * Common base for WeChat targets: init creates a fresh send request that subclasses fill, and
 * onResult turns the response into the share result callback. A null response is ignored. errCode
 * 0 reports success and any other code reports failure, and both then call ShareHelper.recycle.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;

import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public abstract class BaseWechatShare extends BaseShare implements WXEntryActivity.IWXCallback {

    /**
     * Thumbnail limits used by subclasses: 32768 bytes (32 KB) for the encoded data and 215 pixels
     * for the scaled side.
     */
    protected static final int THUMBNAIL_BYTES_SIZE = 32768;
    protected static final int THUMBNAIL_PIXEL_SIZE = 215;
    protected SendMessageToWX.Req mReq;

    @Override
    public void init(Activity context, NewShareInfo info, ShareHelper.ShareResultCallback callback) {
        super.init(context, info, callback);
        mReq = new SendMessageToWX.Req();
    }

    /**
     * Returns the type followed by the current time in milliseconds, e.g. "img" plus the millis; a
     * type NullUtils treats as null gives only the millis.
     */
    protected String buildTransaction(String type) {
        return (NullUtils.isNull(type)) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onResult(BaseResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.errCode != 0) {
            LogDebug.i("BaseWechatShare", "onResult()--->分享失败");
            if (mCallback != null) {
                mCallback.onShareFailure(mInfo);
            }
        } else {
            LogDebug.i("BaseWechatShare", "onResult()--->分享成功");
            if (mCallback != null) {
                mCallback.onShareSuccess(mInfo);
            }
        }
        ShareHelper.recycle();
    }
}
