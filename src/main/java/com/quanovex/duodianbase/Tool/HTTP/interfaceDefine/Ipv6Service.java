/*
 * Declares Retrofit endpoints for network-diagnosis feedback, uploading diagnosis runs, the logout
 * page and the app version lookup. Feedback and diagnosis uploads come in two forms. One is a
 * form-encoded POST with one field per parameter. The other is a JSON POST whose RequestBody the
 * caller builds, with the @Headers line setting the content and accept types. Every call returns
 * an RxJava 1 Observable that sends the request when subscribed.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quadafen.duodianstatistics.obj.StatisticResponse;
import com.quadafen.duodianstatistics.obj.VersionResult;
import com.lib.DrCOMWS.obj.SubmitHistoryResult;
import com.lib.DrCOMWS.obj.SubmitNum;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface Ipv6Service {

    /**
     * 网络诊断问题反馈接口
     */
    @POST("vsinsert?")
    @FormUrlEncoded
    Observable<SubmitNum> submitNetworkDiagnose0(@Field("device") String device, @Field("systype") int systype,
                                                 @Field("sysver") String sysver, @Field("devicemodel") String devicemodel,
                                                 @Field("networkcheck") int networkcheck, @Field("networktype") int networktype,
                                                 @Field("wificaption") String wificaption, @Field("BSSID") String bSSID,
                                                 @Field("portalid") String portalid, @Field("currency_network") int currency_network,
                                                 @Field("ipv4") String ipv4, @Field("ipv4_dns") String ipv4_dns,
                                                 @Field("ipv6") String ipv6, @Field("ipv6_dns") String ipv6_dns,
                                                 @Field("macdddress") String macdddress, @Field("is_connect") int is_connect, @Field("ts") int ts
            , @Field("username") String username, @Field("phone") String phone, @Field("schoolname") String schoolname
            , @Field("descript") String descript);

    /**
     * 网络诊断问题反馈接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("feedback/vsinsert?")
    Observable<SubmitNum> submitNetworkDiagnose(@Body RequestBody json);

    /**
     * 获取退出登录页
     */
    @GET("left")
    Observable<Object> sendLeft(@Query("os") String os);

    /**
     * ts is a long here, while submitNetworkDiagnose0 takes an int ts, so only this method accepts
     * values above 2147483647.
     */
    @GET("feedback/vsget?")
    Observable<SubmitHistoryResult> getSubmitHistory(@Query("device") String device, @Query("ts") long ts);

    /**
     * 上传一次网络诊断过程
     */
    @POST("networkmsg/vsinsert?")
    @FormUrlEncoded
    Observable<StatisticResponse> submitNetworkInfo(@Field("networkMsgArr") String networkMsgArr);

    /**
     * 上传一次网络诊断过程（新）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("networkmsg/vsinsert?")
    Observable<StatisticResponse> submitNetworkInfo2(@Body RequestBody json);

    /**
     * 获取app版本信息
     */
    @GET("getappversion?")
    Observable<VersionResult> getAppVersion(@Query("os") int os, @Query("schoolId") String schoolId,
                                            @Query("portalid") String portalid, @Query("ver") String ver,
                                            @Query("devicetoken") String devicetoken, @Query("packetname") String packetname);
}
