/*
 * Requests a native ad with a GET to adr. It sends eight string query values, including the device
 * identifiers imei, mac and androidid, and parses the reply into JieYunNativeAdResult.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.JieYunNativeAdResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit leaves any null argument out of the query string.
 */
public interface ThirdService2JieYun {

    /**
     * 获取捷云原生广告接口
     */
    @GET("adr")
    Observable<JieYunNativeAdResult> getJieYunNativeAD(@Query("pid") String pid, @Query("apitype") String apitype,
                                                       @Query("platform") String platform, @Query("appid") String appid,
                                                       @Query("isapp") String isapp, @Query("imei") String imei,
                                                       @Query("mac") String mac, @Query("androidid") String androidid);

}
