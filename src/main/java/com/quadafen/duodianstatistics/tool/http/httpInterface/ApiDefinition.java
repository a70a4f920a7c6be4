/*
 * Retrofit interface for three form-encoded POSTs. Each carries a JSON string in a single data
 * field, uses a path resolved relative to the base URL, and returns an Observable of HttpResult.
 */
package com.quadafen.duodianstatistics.tool.http.httpInterface;

import com.quadafen.duodianstatistics.obj.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 统计点API
 */

public interface ApiDefinition {

    @POST("mobileinfo?")
    @FormUrlEncoded
    Observable<HttpResult> submitBasicMobileInfo(@Field("data") String basicMobileInfoJson);


    @POST("realtimeevent?")
    @FormUrlEncoded
    Observable<HttpResult> submitInstantEvent(@Field("data") String instantEventJson);


    @POST("countevent?")
    @FormUrlEncoded
    Observable<HttpResult> submitFormEvent(@Field("data") String formEventJson);
}
