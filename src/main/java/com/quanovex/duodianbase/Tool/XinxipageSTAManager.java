/*
 * Static helpers that record ad statistics. Each builds an STASheet event of the loading-click or
 * ad-loading type, adds parameters and submits it, while conutOnline sends a GET for the ad
 * instead. The ADvPicItem versions take the ad id, provider id and portal id from the item. The
 * JieYun versions use getAdpid and the fixed manufacturer "JieYun", and send no portalid. Every
 * event stamps ts with the current Unix time in seconds.
 */
package com.quanovex.duodianbase.Tool;

import android.content.Context;

import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4CustomURL;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.Tool.Log.LogDebug;

import java.util.Date;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 信息页面统计管理器
 */
public class XinxipageSTAManager {
    //产品端广告展示点击统计
    public static void staLoadingClick(ADvPicItem advPic, String turl, boolean isSuccess) {
        // The ad id is sent under the "page" key, and the log below reports it as the page name.
        String session_ = advPic.getAdvid();//点击广告的id
        String manufacturerNo_ = advPic.getProvideid();
        // A null portal id is sent as an empty string rather than null.
        String portalid_ = advPic.getPortalid() == null ? "" : advPic.getPortalid();
        // Dividing milliseconds by 1000 truncates, e.g. 5999 ms becomes "5".
        String ts_ = String.valueOf(new Date().getTime() / 1000);//当前时间
        String result_success = "success";
        String result_networkerr = "network err";
        STASheetEventSuper stases = STASheetFactory
                .CreatEvent(STASheetFactory.Type.EVENT_LOADINGCLICK);
        stases.addParam("page", session_);
        stases.addParam("ts", ts_);
        stases.addParam("manufacturerNo", manufacturerNo_);//厂商ID
        stases.addParam("url",turl);//跳转页面链接
        stases.addParam("portalid", portalid_);
        // isSuccess picks between the two fixed result texts; false is always reported as "network
        // err", whatever the cause.
        if (isSuccess) {
            stases.addParam("result", result_success);
        } else {
            stases.addParam("result", result_networkerr);
        }
        stases.Summit();
        LogDebug.i("STASheetEventSuper", "-------启动广告点击统计事件保存STA数据采集---------- pagename:"+ session_);
    }


    /**
     * 捷云静态页——启动广告点击统计
     * @param adInfo
     * @param turl
     * @param isSuccess
     */
    public static void staLoadingClick4JieYun(JieYunNativeAdResult adInfo, String turl, boolean isSuccess) {
        String session_ = adInfo.getAdpid();//点击广告的id
        // A fixed provider name replaces the item's provider id, and no portalid parameter is
        // added for this source.
        String manufacturerNo_ = "JieYun";
        String ts_ = String.valueOf(new Date().getTime() / 1000);//当前时间
        String result_success = "success";
        String result_networkerr = "network err";
        STASheetEventSuper stases = STASheetFactory
                .CreatEvent(STASheetFactory.Type.EVENT_LOADINGCLICK);
        stases.addParam("page", session_);
        stases.addParam("ts", ts_);
        stases.addParam("manufacturerNo", manufacturerNo_);
        stases.addParam("url", turl);
        if (isSuccess) {
            stases.addParam("result", result_success);
        } else {
            stases.addParam("result", result_networkerr);
        }
        stases.Summit();
        LogDebug.i("STASheetEventSuper", "-------捷云启动广告点击统计事件保存STA数据采集---------- pagename:"+ session_);
    }

    public static void staUrlClick(String portalid, boolean isSuccess) {
    }

    /**
     * 启动广告页展示统计
     *
     * @param advPic
     */
    public static void staLoadingShow(ADvPicItem advPic) {
        String session_ = advPic.getAdvid();
        String manufacturerNo_ = advPic.getProvideid();
        String portalid_ = advPic.getPortalid() == null ? "" : advPic.getPortalid();
        String ts_ = String.valueOf(new Date().getTime() / 1000);//当前时间
        STASheetEventSuper stases = STASheetFactory
                .CreatEvent(STASheetFactory.Type.EVENT_ADLOADING);
        stases.addParam("page", session_);
        stases.addParam("ts", ts_);
        stases.addParam("manufacturerNo", manufacturerNo_);
        stases.addParam("portalid", portalid_);
        stases.Summit();
        // The log prints the raw getPortalid value, so it can show null where the event sent an
        // empty string.
        LogDebug.i("STASheetEventSuper", "-------启动广告页面统计事件保存STA数据采集---------- pagename:"+ session_ + ",manufacturerNo:" + manufacturerNo_ + ",portalid=" + advPic.getPortalid());
    }

    /**
     * 捷云静态页——启动广告页展示统计
     *
     * @param adInfo
     */
    public static void staLoadingShow4JieYun(JieYunNativeAdResult adInfo) {
        String session_ = adInfo.getAdpid();
        String manufacturerNo_ = "JieYun";
        String ts_ = String.valueOf(new Date().getTime() / 1000);//当前时间
        STASheetEventSuper stases = STASheetFactory
                .CreatEvent(STASheetFactory.Type.EVENT_ADLOADING);
        stases.addParam("page", session_);
        stases.addParam("ts", ts_);
        stases.addParam("manufacturerNo", manufacturerNo_);
        stases.Summit();
        LogDebug.i("STASheetEventSuper", "-------捷云启动广告页面统计事件保存STA数据采集---------- pagename:"+ session_ + ",manufacturerNo:" + manufacturerNo_);
    }


    //接口在线统计
    public static void conutOnline(Context context,ADvPicItem advPic){
        // Passes the fixed stats endpoint and the ad id to doGet. The work and callbacks run on
        // new background threads, and the response and any error are ignored, so the caller gets
        // no feedback.
        RetrofitUtils4CustomURL.getInstance(context).doGet("http://stats.example/apphelp/ad/",advPic.getAdvid())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long baseResult) {

                    }
                });
    }
}
