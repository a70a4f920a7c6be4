/*
 * Declares the app's main Retrofit API: permission and blacklist checks, organisation search and
 * nodes, app version and update info, binding a portal or push token to an account, feedback and
 * network-log uploads, reply and message lists, speed-test results and diagnosis submissions.
 * Request keys come only from the @Query, @Field and @PartMap annotations, never from Java
 * parameter names, and arguments are matched by position. Each call returns an RxJava 1 Observable
 * that sends its request on subscription.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.AllBusinessInfoResult;
import com.quanovex.duodianbase.obj.AppUpdateResult;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.quanovex.duodianbase.obj.FeedbackResult;
import com.quanovex.duodianbase.obj.MsgCenterListResult;
import com.quanovex.duodianbase.obj.OrganizationNodeResult;
import com.quanovex.duodianbase.obj.QRResult;
import com.quanovex.duodianbase.obj.SearchOrganizationResult;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.SimpermitResult;
import com.lib.DrCOMWS.obj.SubmitHistoryResult;
import com.lib.DrCOMWS.obj.SubmitNum;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Many parameters are named version or version1 whatever they carry. SimPermit, for example, sends
 * its first argument as times and its second as apiver.
 */
public interface SAPIService {

    /**
     * 最佳连接
     */
    @GET("simpermit")
    Observable<SimpermitResult> SimPermit(@Query("times") String version, @Query("apiver") String version1);

    /**
     * 检验是否是黑名单
     */
    @GET("inblacklist")
    Observable<IsBlacklistResult> Isblacklist(@Query("portalid") String version, @Query("apiver") String version1);

    /**
     * 获取组织结构节点
     */
    @GET("getidinfo?")
    Observable<OrganizationNodeResult> GetOrganizationNode(@Query("id") String version, @Query("apiver") String version1);

    /**
     * The six string arguments go out in order as the query keys os, ver, schoolid, portalid,
     * devicetoken and apiver.
     */
    @GET("getappversion?")
    Observable<VersionInfoResult> GetAppversion(@Query("os") String os, @Query("ver") String version,
                                                @Query("schoolid") String schoolid, @Query("portalid") String portalid,
                                                @Query("devicetoken") String devicetoken, @Query("apiver") String version2);

    /**
     * 绑定portal与用户
     */
    @POST("bindportalid?")
    @FormUrlEncoded
    Observable<HttpOpret> Bindportalid(@Field("account") String versionres, @Field("portalid") String portalid,
                                       @Field("devicetoken") String devicetoken, @Field("devicetype") String devicetype,
                                       @Field("os") String os, @Field("modelno") String modelno,
                                       @Field("tokentype") String tokentype, @Field("appver") String appver,
                                       @Field("apiver") String apiver);

    //防sso串号
    @POST("bindssotoportal?")
    @FormUrlEncoded
    Observable<HttpOpret> bindSsoPortalid(@Field("ssoaccount") String ssoAccount, @Field("portalid") String portalid,
                                          @Field("uuid") String uuid, @Field("latitude") float latitude,
                                          @Field("longitude") float longitude, @Field("systype") String systype,
                                          @Field("appver") String appver);

    /**
     * Form POST with three fields: the first argument is sent as mobilekey, the second as
     * mobileinfo and the third as apiver.
     */
    @POST("bindmobileinfokey?")
    @FormUrlEncoded
    Observable<HttpOpret> Bindmobileinfokey(@Field("mobilekey") String versionres, @Field("mobileinfo") String mobileinfo,
                                            @Field("apiver") String version2);

    /**
     * Returns the HttpOpret from com.quanovex.duodianbase.obj, a different class from the imported
     * com.lib.DrCOMWS.obj.HttpOpret that Bindportalid returns. It is written fully qualified so
     * both can be used in one file.
     */
    @POST("registpush?")
    @FormUrlEncoded
    Observable<com.quanovex.duodianbase.obj.HttpOpret> Registpush(@Field("account") String versionres,
                                                                @Field("schoolid") String schoolid, @Field("devicetoken") String devicetoken,
                                                                @Field("devicetype") String devicetype, @Field("os") String os, @Field("modelno") String modelno,
                                                                @Field("appver") String appver, @Field("apiver") String apiver);

    /**
     * Retrofit URL-encodes the schoolname value, so names with non-ASCII characters are sent
     * percent-encoded.
     */
    @GET("searchschool?")
    Observable<SearchOrganizationResult> SearchOrganization(@Query("schoolname") String version, @Query("apiver") String version1);

    /**
     * The first argument is sent as os and the second as apiver.
     */
    @GET("qrinfo?")
    Observable<QRResult> GetQRCode(@Query("os") String version, @Query("apiver") String version1);

    /**
     * Multipart upload. Each map entry becomes one part named by its key, and each part's content
     * type comes from its RequestBody, so text fields and files can share one map.
     */
    @Multipart
    @POST("feedback?")
    Observable<FeedbackResult> SendFeedBack(@PartMap Map<String, RequestBody> maps);

    /**
     * Uses the same multipart map form as SendFeedBack but posts to networklog and parses the
     * reply as DiagnoseOpret.
     */
    @Multipart
    @POST("networklog?")
    Observable<DiagnoseOpret> NetworkLog(@PartMap Map<String, RequestBody> maps);

    /**
     * Arguments map by position, not by name. The fifth is sent as errortype and the seventh as
     * appver, so calling with x as the fifth argument and y as the seventh sends errortype=x and
     * appver=y.
     */
    @FormUrlEncoded
    @POST("bug?")
    Observable<com.quanovex.duodianbase.obj.HttpOpret> SendBug(@Field("os") String os, @Field("modelno") String modelno,
                                                             @Field("content") String content, @Field("uuid") String uuid,
                                                             @Field("errortype") String appver, @Field("system") String system,
                                                             @Field("appver") String work, @Field("apiver") String apiver);

    /**
     * Calls loadinginfo but parses the reply as IsBlacklistResult, so its response is expected in
     * the same shape as the Isblacklist reply.
     */
    @GET("loadinginfo")
    Observable<IsBlacklistResult> StartupBacklist(@Query("portalid") String version, @Query("apiver") String versionres);

    /**
     * Fetches every service listed for one portal id.
     */
    @GET("allservice?")
    Observable<AllBusinessInfoResult> getAllBusinessInfo(@Query("portalid") String portalid);

    /**
     * The first argument is sent as pkgname and the second as account.
     */
    @GET("customversion?")
    Observable<AppUpdateResult> getAppUpdateInfo(@Query("pkgname") String portalid, @Query("account") String account);

    /**
     * This and the next two list methods take the same five values (uuid, token, ssoaccount,
     * lasttime, apiver) and differ only in path and result type. lasttime is a string, so its
     * format is up to the caller.
     */
    @GET("feedbackreplylist?")
    Observable<FeedbackReplyListResult> getFeedbackReplyList(@Query("uuid") String uuid, @Query("token") String token,
                                                             @Query("ssoaccount") String ssoaccount, @Query("lasttime") String lasttime,
                                                             @Query("apiver") String apiver);

    /**
     * Shares FeedbackReplyListResult with getFeedbackReplyList, so replies and network logs come
     * back in one list shape.
     */
    @GET("feedbackandnetworklist?")
    Observable<FeedbackReplyListResult> getFeedbackAndNetworkList(@Query("uuid") String uuid, @Query("token") String token,
                                                                  @Query("ssoaccount") String ssoaccount, @Query("lasttime") String lasttime,
                                                                  @Query("apiver") String apiver);

    /**
     * Same five query values, parsed as MsgCenterListResult.
     */
    @GET("personcenterlist?")
    Observable<MsgCenterListResult> getPersonCenterList(@Query("uuid") String uuid, @Query("token") String token,
                                                        @Query("ssoaccount") String ssoaccount, @Query("lasttime") String lasttime,
                                                        @Query("apiver") String apiver);

    /**
     * Fetches one reply, sending its argument as msgid.
     */
    @GET("feedbackreplycontent?")
    Observable<FeedbackReplyContentResult> getFeedbackReplyContent(@Query("msgid") String uuid, @Query("apiver") String apiver);

    /**
     * Does the same msgid lookup for a network-log entry and returns the same
     * FeedbackReplyContentResult type.
     */
    @GET("networklogcontent?")
    Observable<FeedbackReplyContentResult> getNetworkLogDetail(@Query("msgid") String uuid, @Query("apiver") String apiver);

    /**
     * Sends only device, with no ts, to vsget rather than to the feedback/vsget path used by
     * Ipv6Service.
     */
    @GET("vsget?")
    Observable<SubmitHistoryResult> getSubmitHistory(@Query("device") String device);

    /**
     * Float speeds are sent in Java's decimal string form, so 12.5f becomes speed=12.5. The fifth
     * argument goes out as portalid.
     */
    @FormUrlEncoded
    @POST("networkspeedresult?")
    Observable<HttpOpret> sendSpeedTestResult(@Field("uuid") String uuid, @Field("speed") float speed,
                                              @Field("maxspeed") float maxspeed, @Field("ssoaccount") String ssoaccount,
                                              @Field("portalid") String potalid, @Field("portalaccount") String portalaccount,
                                              @Field("os") String os, @Field("apiver") String apiver);

    /**
     * List fields use Retrofit's repeated-field form: each element is sent as its own field under
     * the bracketed key. Two ipv4s a and b yield ipv4[]=a&ipv4[]=b, and an empty list sends no
     * ipv4[] field. Null string fields are omitted, while the int fields, being primitives, are
     * always sent.
     */
    @POST("vsinsert?")
    @FormUrlEncoded
    Observable<SubmitNum> submitNetworkDiagnose(@Field("device") String device, @Field("systype") int systype,
                                                @Field("sysver") String sysver, @Field("devicemodel") String devicemodel,
                                                @Field("networkcheck") int networkcheck, @Field("networktype") int networktype,
                                                @Field("wificaption") String wificaption, @Field("BSSID") String bSSID,
                                                @Field("portalid") String portalid, @Field("currency_network") int currency_network,
                                                @Field("ipv4[]") List<String> ipv4s, @Field("ipv4_dns[]") List<String> ipv4DNSs,
                                                @Field("ipv6[]") List<String> ipv6s, @Field("ipv6_dns[]") List<String> ipv6DNSs,
                                                @Field("macdddress") String macdddress, @Field("is_connect") int is_connect, @Field("ts") int ts
            , @Field("username") String username, @Field("phone") String phone, @Field("schoolname") String schoolname
            , @Field("descript") String descript);
}
