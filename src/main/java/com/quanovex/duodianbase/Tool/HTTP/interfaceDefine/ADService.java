/*
 * Declares Retrofit GET endpoints under drmweb/ that fetch the startup ad resource package and
 * start picture, the app review status, custom and points-market ads, and tips for other
 * authentication platforms. Each method returns an RxJava 1 Observable, so the request is built
 * and sent only when a caller subscribes. The reply body is parsed into the declared result type
 * by the converter of the Retrofit instance. The paths have no leading slash, so they resolve
 * beneath the path of the base URL.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.ActiveResult;
import com.quanovex.duodianbase.obj.CustomAdvResult;
import com.quanovex.duodianbase.obj.OtherPlatResult;
import com.quanovex.duodianbase.obj.PointsAdvResult;
import com.lib.DrCOMWS.obj.AD.ADPicInfo;
import com.lib.DrCOMWS.obj.AD.ADPkgInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds no state. Retrofit generates the implementation, and the base URL it was built with
 * decides which host these relative paths reach.
 */
public interface ADService {

    /**
     * 获取广告资源包信息
     */
    @GET("drmweb/GetdownloadPackage?")
    Observable<ADPkgInfo> getADPkginfo(@Query("portalid") String portalid, @Query("channel") int channel,
                                       @Query("systype") int systype,
                                       @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Screen size goes out as the devicewidth and deviceheigh integers alongside advtype, each
     * written in decimal, so a 1080 by 1920 screen sends devicewidth=1080&deviceheigh=1920.
     */
    @GET("drmweb/GetStartAdvPic?")
    Observable<ADPicInfo> getADvPic(@Query("devicewidth") int devicewidth, @Query("deviceheigh") int deviceheigh,
                                    @Query("advtype") int advtype, @Query("portalid") String portalid,
                                    @Query("systype") int systype,
                                    @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Uses the same GetdownloadPackage path and parameters as getADPkginfo, and adds only the ip
     * query value supplied by the caller.
     */
    @GET("drmweb/GetdownloadPackage?")
    Observable<ADPkgInfo> getTestADPkginfo(@Query("portalid") String portalid, @Query("channel") int channel,
                                           @Query("systype") int systype,
                                           @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("ip") String ip);

    /**
     * Matches getADvPic in path and parameters, plus the extra ip query value.
     */
    @GET("drmweb/GetStartAdvPic?")
    Observable<ADPicInfo> getTestADvPic(@Query("devicewidth") int devicewidth, @Query("deviceheigh") int deviceheigh,
                                        @Query("advtype") int advtype, @Query("portalid") String portalid,
                                        @Query("systype") int systype,
                                        @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("ip") String ip);

    /**
     * 获取APP审核结果
     */
    @GET("drmweb/active?")
    Observable<ActiveResult> getActive(@Query("portalid") String portalid,
                                       @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Overload of getActive that adds the ip query. Retrofit treats the two as separate methods,
     * so the caller picks one by argument count.
     */
    @GET("drmweb/active?")
    Observable<ActiveResult> getActive(@Query("portalid") String portalid,
                                       @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("ip") String ip);

    /**
     * 获取定制广告
     * @param systype 0：苹果； 1：安卓
     */
    @GET("drmweb/customAdv?")
    Observable<CustomAdvResult> getCustomAdv(@Query("portalid") String portalid, @Query("systype") int systype,
                                             @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 获取跳转其他身份认证平台提示消息
     */
    @GET("drmweb/OtherPlatformTips?")
    Observable<OtherPlatResult> getOtherPlatformTips();


    /**
     * 获取积分集市广告接口
     */
    @GET("drmweb/pointsAdv?")
    Observable<PointsAdvResult> getPointsAdv(@Query("portalid") String portalId, @Query("systype") int systype,
                                             @Query("latitude") String latituade, @Query("longitude") String longitude);


}
