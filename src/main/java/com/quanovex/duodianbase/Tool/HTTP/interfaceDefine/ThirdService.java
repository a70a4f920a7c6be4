/*
 * Posts a caller-built RequestBody to bid and parses the reply as PubRightAdResult once the
 * Observable is subscribed.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.PubRightAdResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ThirdService {

    @POST("bid")
    Observable<PubRightAdResult> getPubRightAD(@Body RequestBody body);

}
