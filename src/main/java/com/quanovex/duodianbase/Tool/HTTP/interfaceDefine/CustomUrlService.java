/*
 * Declares Retrofit calls for an ad-count request whose body comes back raw, IPv4 and IPv6
 * connectivity checks, a query of whether 4M traffic is on, and the all-business detail lookup.
 * Each returns an RxJava 1 Observable that sends the request on subscription.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.AccountDetailResult;
import com.quanovex.duodianbase.obj.Ipv6TestResult;
import com.lib.DrCOMWS.obj.AD.AD4mResult;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Both connectivity methods build the same request to ip?, so any difference between them comes
 * from the base URL of the Retrofit instance used.
 */
public interface CustomUrlService {

    /**
     * Returns the raw ResponseBody, which the subscriber must read fully or close so the
     * connection is released.
     */
    @GET("index.html?")
    Observable<ResponseBody> loadingADCount(@Query("id") String id);

    /**
     * 查询IPV6连通性
     */
    @GET("ip?")
    Observable<Ipv6TestResult> getIpv6Connectivity();

    /**
     * 查询IPV4连通性
     */
    @GET("ip?")
    Observable<Ipv6TestResult> getIpv4Connectivity();

    /**
     * 获取4M流量是否开启
     */
    @GET("app?")
    Observable<AD4mResult> get4mSta(@Query("ad_id") String ad_id, @Query("type") int type, @Query("imei") String imei, @Query("network_status") int network_status,
                                    @Query("isp") long isp, @Query("time_stamp") long stamp, @Query("phone_model") String phone_model,
                                    @Query("phone_brands") String phone_brands, @Query("resolution") String resolution);

    /**
     * 获取所有业务详情接口
     */
    @GET("QuadafenSrv/QuadafenService?")
    Observable<AccountDetailResult> getAllBusinessDetail(@Query("iusername") String iusername, @Query("business") String business,
                                                         @Query("sign") String sign, @Query("apiver") String apiver,
                                                         @Query("mobilekey") String mobilekey, @Query("packetname") String packetname);

}
