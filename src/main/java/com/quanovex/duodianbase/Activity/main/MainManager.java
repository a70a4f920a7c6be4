/*
 * Fetches share and QR info from the SAPI service and replaces the stored Shareinfo and its
 * Sharemsg with it. Both the request and the database writes run on an io thread, because no
 * observeOn is set. Failures and empty answers are only logged and leave the old records in place.
 */
package com.quanovex.duodianbase.Activity.main;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.obj.QRResult;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;
import com.lib.Tool.Log.LogDebug;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 首页的后台请求：getQR 取分享/二维码信息（qrinfo），存到本地 Shareinfo/Sharemsg，供关于页等读取。
 */
public class MainManager {
    private static final String TAG = "MainManager";
    private Context mContext;

    public MainManager(Context context) {
        // The application context is kept so the manager can outlive the screen that created it.
        mContext = context.getApplicationContext();
    }

    public void getQR() {
        RetrofitUtils4SAPI.getInstance(mContext).GetQRCode()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<QRResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG, "getQR onError:" + e.toString());
                    }

                    @Override
                    public void onNext(QRResult result) {
                        // Returning here keeps the previously stored record instead of deleting it
                        // with nothing to replace it.
                        if (result == null || result.getShareinfo() == null) {
                            LogDebug.i(TAG, "getQR: no shareinfo");
                            return;
                        }
                        saveShareinfo(result.getShareinfo());
                    }
                });
    }

    // 只保留最新的一份：旧记录先删，Sharemsg 经外键 shareinfo_id 关联到新的 Shareinfo
    private void saveShareinfo(Shareinfo shareinfo) {
        // Sharemsg rows are deleted before the Shareinfo rows they point to.
        DataSupport.deleteAll(Sharemsg.class);
        DataSupport.deleteAll(Shareinfo.class);
        // Saving the Shareinfo first gives it a database id, which the Sharemsg's link to it needs
        // before the Sharemsg is saved.
        shareinfo.save();
        Sharemsg sharemsg = shareinfo.getSharemsg();
        if (sharemsg != null) {
            sharemsg.setShareinfo(shareinfo);
            sharemsg.save();
        }
        LogDebug.i(TAG, "getQR: shareinfo saved");
    }
}
