/*
 * Process-wide singleton that looks for an http URL in the first clipboard item and reports it
 * once per new URL, keeping share data (URL, title, content) in one shared holder. checkClipboard
 * reads the text by platform version and extracts a URL. It then asks checkDb whether the newest
 * saved Clipboard row allows a notice; if so, it stores the URL in the holder, saves a new row and
 * invokes the callback on the caller's thread. setHintAgain changes the repeat flag on a saved
 * row, and clear replaces the holder with an empty one.
 */
package com.lib.Tool.System;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

import com.lib.Tool.Obj.AttemptToShare;
import com.lib.Tool.Obj.Clipboard;
import com.lib.Tool.String.RegularExpressionUtil;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Description: 剪贴板工具<br/>
 */
public class ClipboardUtil {
    private static ClipboardUtil mInstance;
    private static AttemptToShare mDataAttempToShare;
    private ClipboardUtil() {
    }

    public interface IClipboardCallback {
        void hasUrl(String url);
    }

    /**
     * The holder is created together with the instance, so the getters work right after the first
     * getInstance; clear replaces it later.
     */
    public static ClipboardUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ClipboardUtil();
            mDataAttempToShare = new AttemptToShare();
        }
        return mInstance;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void checkClipboard(Context context, final IClipboardCallback callback) {
        CharSequence text = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            text = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .getText();
        } else {
            text = getData(((android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        }

        // No text (an empty clipboard or a non-text item) or no URL in it ends the check without a
        // callback.
        if (text == null) {
            return;
        }
        final CharSequence out = text;
        String url = RegularExpressionUtil.getHttpUrl(out.toString());
        if (url == null) {
            return;
        }
        if (checkDb(url)) {
            mDataAttempToShare.setUrl(url);
            // The timestamp is stored in seconds since the epoch.
            new Clipboard().setUrl(url).setSaveTime(new Date().getTime() / 1000).save();
            callback.hasUrl(url);
        }
    }

    /**
     * Only the newest row is compared: the result is true when the URL differs from that row's URL
     * or that row allows repeats. With an empty table the blank Clipboard has a null URL, so any
     * URL passes.
     */
    private boolean checkDb(String url) {
        Clipboard clipboards = DataSupport.findLast(Clipboard.class);
        if (clipboards == null) {
            clipboards = new Clipboard();
        }
        return !url.equals(clipboards.getUrl()) || clipboards.isWillHintAgain();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private CharSequence getData(ClipData clipData) {
        if (clipData != null && clipData.getItemCount() >= 1) {
            return clipData.getItemAt(0).getText();
        }
        return null;
    }

    public void clear() {
        mDataAttempToShare = new AttemptToShare();
    }

    /**
     * When several rows share the URL, only the last one found is updated; no match changes
     * nothing.
     */
    public void setHintAgain(String url, boolean hintAgain) {
        List<Clipboard> clipboards = DataSupport.where("url = ?", url).find(Clipboard.class);
        if (clipboards != null && clipboards.size() > 0) {
            int id = clipboards.get(clipboards.size() - 1).getId();
            ContentValues values = new ContentValues();
            values.put("willhintagain", hintAgain);
            DataSupport.update(Clipboard.class, values, id);
        }
    }
    public String  getUrl(){
        return mDataAttempToShare.getUrl();
    }
    public String getContent() {
        return mDataAttempToShare.getContent();
    }

    public String getTitle() {
        return mDataAttempToShare.getTitle();
    }
    public void setUrl(String url) {
        mDataAttempToShare.setUrl(url);
    }


    public  void setContent(String content){
        mDataAttempToShare.setContent(content);
    }

    public void setTitle(String title) {
        mDataAttempToShare.setTitle(title);
    }
}
