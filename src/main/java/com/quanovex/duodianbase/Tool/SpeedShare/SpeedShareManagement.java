/*
 * Shares one bitmap as an image through ShareHelper. share saves the bitmap with BitmapUtil and
 * puts the first saved path in a NewShareInfo of type IMAGE for goShare. On both success and
 * failure it broadcasts SHARED_CLOSED_ACTION from the held Activity. recycle releases ShareHelper
 * and drops the Activity.
 */
package com.quanovex.duodianbase.Tool.SpeedShare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;

import java.util.Arrays;
import java.util.List;

public class SpeedShareManagement {
    private Activity mContext;

    public SpeedShareManagement(Activity activity) {
        this.mContext = activity;
    }

    public void recycle() {
        ShareHelper.recycle();
        mContext = null;
    }

    /**
     * 图片分享
     *
     * @param channel 渠道
     * @param bitmap  图片
     */
    public void share(ShareHelper.Channel channel, Bitmap bitmap) {
        LogDebug.i("SpeedShareManagement", "share()--->Channel:" + channel.toString());
        //保存图片到目录
        List<Bitmap> bitmaps = Arrays.asList(new Bitmap[]{bitmap});
        List<String> paths = BitmapUtil.saveImgToSDCard(bitmaps);
        // If saving returns null or no paths, nothing is shared and no broadcast is sent.
        if (paths != null && paths.size() > 0) {
            //分享
            NewShareInfo shareInfo = new NewShareInfo();
            shareInfo.setChannel(channel);
            shareInfo.setType(ShareHelper.Type.IMAGE);
            shareInfo.setImageUrl(paths.get(0));
            // The callbacks read mContext when they fire, not when share is called, and recycle
            // sets it to null.
            ShareHelper.getInstance().goShare(mContext, shareInfo, new ShareHelper.ShareResultCallback() {
                @Override
                public void onShareSuccess(NewShareInfo shareInfo) {
                    LogDebug.i("SpeedShareManagement", "share()--->success");
                    mContext.sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
                }

                @Override
                public void onShareFailure(NewShareInfo shareInfo) {
                    LogDebug.i("SpeedShareManagement", "share()--->failure");
                    mContext.sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
                }
            });
        }
    }
}
