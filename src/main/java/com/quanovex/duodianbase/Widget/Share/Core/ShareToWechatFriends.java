/*
 * Sends each content type to a WeChat chat session. Each share method wraps the matching media
 * object from the share info in a message. It then either sends it at once or, when an image URL
 * is present, first fetches that image on an io thread, shrinks it into a thumbnail and sends on
 * the main thread. Sending fills the inherited request, stores it and this object in static fields
 * of WXEntryActivity, and starts that activity. The result returns through onResult in
 * BaseWechatShare.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quadafen.DuoDianSchool.R;
import com.quadafen.DuoDianSchool.wxapi.WXEntryActivity;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description: 分享到微信好友
 */
public class ShareToWechatFriends extends BaseWechatShare {

    @Override
    protected void shareText() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = mInfo.getContentText();
        WXMediaMessage msg = generateMsg(textObj);
        // Text is sent straight away without a thumbnail, with the same text also used as
        // description.
        msg.description = mInfo.getContentText();
        configureReq(msg, "text");
        callWechat();
    }

    @Override
    protected void shareImage() {
        WXImageObject imageObj = new WXImageObject();
        // imagePath takes the image URL as it is; the same URL also drives the thumbnail fetch in
        // checkThumbAndCall.
        imageObj.imagePath = mInfo.getImageUrl();
        WXMediaMessage msg = generateMsg(imageObj);
        checkThumbAndCall(msg, "img");
    }

    @Override
    protected void shareMusic() {
        WXMusicObject musicObj = new WXMusicObject();
        musicObj.musicUrl = mInfo.getAudioUrl();
        WXMediaMessage msg = generateMsg(musicObj);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getContentText();
        checkThumbAndCall(msg, "music");
    }

    @Override
    protected void shareVideo() {
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = mInfo.getVideoUrl();
        WXMediaMessage msg = generateMsg(videoObj);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getContentText();
        checkThumbAndCall(msg, "video");
    }

    @Override
    protected void shareWebPage() {
        WXWebpageObject wpo = new WXWebpageObject();
        wpo.webpageUrl = mInfo.getUrl();
        WXMediaMessage msg = generateMsg(wpo);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getContentText();
        checkThumbAndCall(msg, "webpage");
    }

    @Override
    protected void shareWXMiniProgramObject() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.userName = mInfo.getUsername();     // 小程序原始ID
        miniProgramObj.path = mInfo.getPath();            // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        miniProgramObj.webpageUrl = mInfo.getUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = mInfo.getWxmtype();// 正式版:0，测试版:1，体验版:2

        // Built with the constructor instead of generateMsg, and with getDescription as
        // description rather than the content text. The transaction prefix is "webpage", as for a
        // web page.
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getDescription();

        checkThumbAndCall(msg, "webpage");
    }

    /**
     * 检查是否有图片，没有的话直接分享，
     */
    private void checkThumbAndCall(WXMediaMessage msg, final String type) {
        // The thumbnail path runs asynchronously, so this returns before the request is sent.
        if (isHaveImage(mInfo.getImageUrl())) {
            callWechatWithThumb(msg, type);
        } else {
            configureReq(msg, type);
            callWechat();
        }
    }

    /**
     * Any URL that NullUtils does not count as null is tried; whether it actually loads is only
     * known in the fetch.
     */
    protected boolean isHaveImage(String url) {
        return (!NullUtils.isNull(url));
    }

    /**
     * 有图片需要另开线程获取图片的bitmap
     */
    private void callWechatWithThumb(final WXMediaMessage msg, final String type) {
        // Emits one bitmap: the fetched image, or the launcher icon when fetching throws or
        // returns null. Only a non-null bitmap is emitted. The error path only runs for a
        // throwable outside the inner fetch, such as one from the icon decode or the size log.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                LogDebug.i("ShareToWechatFriends", "fetchBitmap()--->imageUrl: " + mInfo.getImageUrl());
                Bitmap bitmap = null;
                try {
                    // The inner catch swallows fetch failures so the icon fallback below still
                    // runs.
                    try {
                        bitmap = BitmapUtil.fetchBitmap(mInfo.getImageUrl()); // 如果抛出异常, 说明图片无法获得
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        // 网络无法获得图片，需要将app的默认图标set进去
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
                    }
                    if (bitmap != null) {
                        LogDebug.i("ShareToWechatFriends", "Bitmap下载完成: 宽x高=" + bitmap.getWidth() + "x" + bitmap.getHeight() + ",大小:" + BitmapUtil.bitmapToByteArray(bitmap).length + "字节");
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // Runs on the main thread. The thumbnail is added before configureReq and
                        // callWechat, so it is part of the request that is sent.
                        insertThumb(msg, bitmap);
                        configureReq(msg, type);
                        callWechat();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        // On an error the message is still sent, just without thumbData.
                        configureReq(msg, type);
                        callWechat();
                    }
                });
    }

    /**
     * Sets only the media object; callers add title and description.
     */
    private WXMediaMessage generateMsg(WXMediaMessage.IMediaObject o) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = o;
        return msg;
    }

    private void insertThumb(WXMediaMessage msg, Bitmap bitmap) {
        // A null bitmap leaves thumbData unset.
        if (bitmap != null) {
            LogDebug.i("ShareToWechatFriends", "转化前图片getByteCount: " + bitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "转化前图片Bytes大小: " + BitmapUtil.bitmapToByteArray(bitmap).length);
            // Scales only when either side exceeds 215. The height becomes 215 and the width keeps
            // the ratio with integer division, e.g. 400x800 gives 400*215/800 = 107, so 107x215,
            // and 1000x500 gives 430x215.
            if (bitmap.getWidth() > THUMBNAIL_PIXEL_SIZE || bitmap.getHeight() > THUMBNAIL_PIXEL_SIZE) { // 先确定是否需要进行转化
                int width, height; // 高度固定为THUMBNAIL_PIXEL_SIZE，宽度按比例缩放
                height = THUMBNAIL_PIXEL_SIZE;
                width = bitmap.getWidth() * THUMBNAIL_PIXEL_SIZE / bitmap.getHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true); // 改变宽度与高度
            }
            LogDebug.i("ShareToWechatFriends", "转化后图片getByteCount: " + bitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "转化后图片Bytes大小: " + BitmapUtil.bitmapToByteArray(bitmap).length);
            // 因为微信的图片小于等于 32kb, 因此先要进行一次质量压缩处理
            Bitmap qualityCompressBitmap = BitmapUtil.compressBitmapQuality(bitmap, (long) THUMBNAIL_BYTES_SIZE);
            LogDebug.i("ShareToWechatFriends", "质量压缩后图片getByteCount: " + qualityCompressBitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "质量压缩后图片Bytes大小: " + BitmapUtil.bitmapToByteArray(qualityCompressBitmap).length);
            // 虽然经过了质量压缩，但是现在本质上还是得到一个较大的bitmap, 因此我们必须用采样率压缩的方式得到一个较小的bitmap
            Bitmap samplingRateCompressBitmap = BitmapUtil.compressBitmapSamplingRate(qualityCompressBitmap, (long) THUMBNAIL_BYTES_SIZE);
            // thumbData is taken from the final, sampling-rate compressed bitmap. Both compression
            // steps are given THUMBNAIL_BYTES_SIZE, 32768 bytes, as their target.
            msg.thumbData = BitmapUtil.bitmapToByteArray(samplingRateCompressBitmap);
            LogDebug.i("ShareToWechatFriends", "采样率压缩后图片Bitmap宽高: " + samplingRateCompressBitmap.getWidth() + "x" + samplingRateCompressBitmap.getHeight());
            LogDebug.i("ShareToWechatFriends", "采样率压缩后图片getByteCount: " + samplingRateCompressBitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "采样率压缩后图片Bytes大小: " + msg.thumbData.length);
            // Recycled last, after its bytes are copied into thumbData and the logs above have
            // read its size.
            samplingRateCompressBitmap.recycle();
        }
    }

    /**
     * Overwrites the single inherited request each time, with the chat session as target scene and
     * a fresh transaction such as "video" plus the current millis.
     */
    private void configureReq(WXMediaMessage msg, String type) {
        mReq.scene = SendMessageToWX.Req.WXSceneSession;
        mReq.message = msg;
        mReq.transaction = buildTransaction(type);
    }

    /**
     * The request and callback are set in WXEntryActivity's static fields before startActivity, so
     * they are in place when that activity starts; a later share replaces both.
     */
    private void callWechat() {
        Intent intent = new Intent();
        intent.setClass(mContext, WXEntryActivity.class);
        WXEntryActivity.mReq = mReq;
        WXEntryActivity.mIWXCallback = this;
        mContext.startActivity(intent);
    }
}
