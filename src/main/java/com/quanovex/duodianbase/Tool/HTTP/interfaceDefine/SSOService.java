/*
 * Declares the account-service calls: verification codes by email or SMS, password and code-based
 * login, token refresh and logout, profile and password changes, points, levels, missions, sharing
 * and inviters. Most calls send userName and accessToken together, so they need a signed-in user.
 * Each method returns an RxJava 1 Observable that sends its request on subscription.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.CreditDetailResult;
import com.quanovex.duodianbase.obj.CreditLevelResult;
import com.quanovex.duodianbase.obj.CreditMissionResult;
import com.quanovex.duodianbase.obj.GetUserInfoResult;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.InviterInfoResult;
import com.quanovex.duodianbase.obj.MakeShareResult;
import com.quanovex.duodianbase.obj.PassportLoginResult;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.quanovex.duodianbase.obj.ShareListResult;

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

public interface SSOService {

    /**
     * 获取邮箱验证码
     */
    @GET("getemailcode?")
    Observable<ResultMsg> GetCodeEmail(@Query("email") String email,
                                       @Query("type") String type);

    /**
     * Returns HttpResultMsg, while the email variant returns ResultMsg, so the two code requests
     * are parsed into different types.
     */
    @GET("getsmscode?")
    Observable<HttpResultMsg> GetCodePhone(@Query("phone") String phone,
                                           @Query("type") String type);

    /**
     * The third argument goes out as the form field accessToken.
     */
    @POST("bindemail?")
    @FormUrlEncoded
    Observable<HttpResultMsg> BindEmail(@Field("email") String email,
                                        @Field("userName") String userName, @Field("accessToken") String access_token);

    /**
     * ruleId is passed as a string, and the reply is PointsInfo, the same type that
     * bindRecommender returns.
     */
    @POST("addpoints?")
    @FormUrlEncoded
    Observable<PointsInfo> AddPoints(@Field("userName") String userName,
                                     @Field("accessToken") String accessToken, @Field("ruleId") String ruleId);

    /**
     * The third argument is posted as lastUpdate. Being a string, its format is up to the caller.
     */
    @POST("userpointsdetails?")
    @FormUrlEncoded
    Observable<CreditDetailResult> GetCreditDetail(@Field("userName") String userName,
                                                   @Field("accessToken") String accessToken, @Field("lastUpdate") String version,
                                                   @Field("type") String type);

    /**
     * Posts only userName and accessToken.
     */
    @POST("userpoints?")
    @FormUrlEncoded
    Observable<CreditMissionResult> GetCreditMission(@Field("userName") String userName,
                                                     @Field("accessToken") String accessToken);

    @POST("userinfo?")
    @FormUrlEncoded
    Observable<GetUserInfoResult> GetUserInfo(@Field("userName") String userName,
                                              @Field("accessToken") String accessToken);

    /**
     * Posts code, userName, desc and accessToken, in that argument order.
     */
    @POST("updatepersonaldata?")
    @FormUrlEncoded
    Observable<HttpResultMsg> RevisePersonalInfo(@Field("code") String code,
                                                 @Field("userName") String userName, @Field("desc") String desc,
                                                 @Field("accessToken") String accessToken);

    /**
     * The path has no trailing question mark, and the third argument is sent as lastid.
     */
    @POST("sharelist")
    @FormUrlEncoded
    Observable<ShareListResult> GetShareList(@Field("userName") String userName,
                                             @Field("accessToken") String accessToken, @Field("lastid") String laseId);

    /**
     * Logout puts the token in the query string, so it travels in the request URL rather than in a
     * body.
     */
    @GET("logout?")
    Observable<HttpResultMsg> LogOut(@Query("userName") String userName,
                                     @Query("accessToken") String accessToken);

    /**
     * type is passed through unchanged as a string query value.
     */
    @GET("removebinding?")
    Observable<HttpResultMsg> PassportUnBind(@Query("userName") String userName, @Query("accessToken") String accessToken, @Query("type") String type);

    /**
     * The credentials go in a form-encoded body, not in the URL.
     */
    @POST("login?")
    @FormUrlEncoded
    Observable<PassportLoginResult> PassportLogin(@Field("userName") String userName,
                                                  @Field("password") String password);

    /**
     * The first argument is sent as userName and the second as accessToken, and the reply has the
     * same type as a login.
     */
    @GET("refreshtoken?")
    Observable<PassportLoginResult> RefreshToken(@Query("userName") String id,
                                                 @Query("accessToken") String security);

    /**
     * All four fields are form-encoded, and Retrofit drops any whose value is null.
     */
    @POST("changeuserpassword?")
    @FormUrlEncoded
    Observable<HttpResultMsg> RevisePassword(@Field("userName") String userName,
                                             @Field("originalPassword") String originalPassword,
                                             @Field("newPassword") String newPassword,
                                             @Field("accessToken") String accessToken);

    /**
     * Multipart share request in which each map key names a part.
     */
    @Multipart
    @POST("share")
    Observable<MakeShareResult> CreateUrl(@PartMap Map<String, RequestBody> maps);

    /**
     * Logs in with a code and type instead of a password and returns the same PassportLoginResult
     * as PassportLogin.
     */
    @GET("weixinglogin?")
    Observable<PassportLoginResult> WechatLogin(@Query("code") String code, @Query("type") String type);

    @GET("recommenders?")
    Observable<InviterInfoResult> getRecommenders(@Query("userName") String username, @Query("accessToken") String accessToken);

    /**
     * Uses GET, so the invite code and access token travel in the query string.
     */
    @GET("bindrecommender?")
    Observable<PointsInfo> bindRecommender(@Query("userName") String username, @Query("inviteCode") String inviteCode, @Query("accessToken") String accessToken);

    /**
     * Needs no accessToken: account, newPassword and code are posted, and the reply is a
     * PassportLoginResult.
     */
    @POST("changemainaccountpassword?")
    @FormUrlEncoded
    Observable<PassportLoginResult> PassportFindPwd(@Field("account") String account, @Field("newPassword") String newPassword, @Field("code") String code);

    /**
     * Uses GET with userName and accessToken in the query.
     */
    @GET("levelinfo?")
    Observable<CreditLevelResult> GetCreditLevel(@Query("userName") String userName,
                                                 @Query("accessToken") String accessToken);
}
