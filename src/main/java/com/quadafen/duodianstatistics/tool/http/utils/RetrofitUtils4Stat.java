/*
 * Lazily built singleton that configures one OkHttp client and one Retrofit instance, then
 * forwards each submit method to ApiDefinition. Each method returns a cold Observable: no request
 * is sent until something subscribes, as InstantEventProcessor does.
 */
package com.quadafen.duodianstatistics.tool.http.utils;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.quadafen.duodianstatistics.tool.http.httpInterface.ApiDefinition;
import com.lib.Tool.HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4Stat {

    private static RetrofitUtils4Stat mInstance ;
    private ApiDefinition mApiDefinition;

    public static RetrofitUtils4Stat getInstance(){
        if(mInstance == null){
            mInstance = new RetrofitUtils4Stat();
        }
        return mInstance;
    }

    private RetrofitUtils4Stat(){

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // When file-log output is enabled, full request and response bodies, including the JSON
        // payloads, are logged.
        if(Global.IS_ENABLE_LOG_FILE_OUTPUT){
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // Only the connect timeout is raised, to 60 seconds; read and write timeouts keep OkHttp's
        // defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor);

        // Retrofit requires the base URL from HTTPGlobal to end with a slash so the relative
        // endpoint paths resolve under it. RxJavaCallAdapterFactory.create() runs each call
        // synchronously on whichever thread subscribes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getDataStatisticsURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        mApiDefinition = retrofit.create(ApiDefinition.class);

    }

    public Observable<HttpResult> submitBasicMobileInfo(String basicMobileInfoJson){
        return mApiDefinition.submitBasicMobileInfo(basicMobileInfoJson);
    }

    public Observable<HttpResult> submitInstantEvent(String instantEventJson){
        return mApiDefinition.submitInstantEvent(instantEventJson);
    }

    public Observable<HttpResult> submitFormEvent(String formEventJson){
        return mApiDefinition.submitFormEvent(formEventJson);
    }

}
