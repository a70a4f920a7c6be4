/*
 * Posts a caller-built RequestBody to pay and returns the raw ResponseBody, which the subscriber
 * must read or close.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WebViewService {

    /**
     * 缴费开通接口
     */
    @POST("pay")
    Observable<ResponseBody> FetchCharge(@Body RequestBody context);

}
