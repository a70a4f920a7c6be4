/*
 * Retrofit interface that posts a prebuilt RequestBody to vsinsert with JSON Content-Type and
 * Accept headers and parses the reply as StatisticResponse.
 */
package com.quadafen.duodianstatistics.tool.http.httpInterface;

import com.quadafen.duodianstatistics.obj.StatisticResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiDefinition2 {

    @POST("vsinsert?")
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    Observable<StatisticResponse> submitNetworkInfo(@Body RequestBody requestBody);

}
