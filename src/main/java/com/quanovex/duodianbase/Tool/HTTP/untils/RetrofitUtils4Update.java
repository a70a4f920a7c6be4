/*
 * Holds a lazily created singleton with a separate SAPIService proxy, used here only to fetch app
 * update information from the update URL given by HTTPGlobal. It is configured like the SAPI
 * helper but with short timeouts and an extra Ipv6Intercepter. getInstance also caches app and
 * package details in static fields. The returned Observable performs the request when it is
 * subscribed.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SAPIService;
import com.quanovex.duodianbase.Tool.HTTP.untils.apiSign.Ipv6Intercepter;

import com.quanovex.duodianbase.obj.AppUpdateResult;
import com.lib.Tool.HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4Update {
    private SAPIService ipv6Service;

    /**
     * Created on the first getInstance call; later calls return it and ignore their context.
     */
    private static RetrofitUtils4Update mInstance = null;
    private static Context mContext = null;
    public static String mAppver;
    public static String mMobilekey;
    public static String mAppname;
    public static String mPkgname;

    public static String mApiver = "2.6";
    public static RetrofitUtils4Update getInstance(Context context){
        if(mInstance == null){
            mInstance = new RetrofitUtils4Update();
            mContext = context.getApplicationContext();
            mAppver = Global.appVersion;
            mAppname = mContext.getString(R.string.app_name);
            mPkgname = mContext.getPackageName();
        }
        return  mInstance;
    }


    /**
     * Both SDK branches are identical, with 8-second connect and read timeouts so that an
     * unreachable update server fails quickly. The log interceptor is added first, so as an
     * application interceptor it sees each request before Ipv6Intercepter handles it.
     */
    private RetrofitUtils4Update(){
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        if(Application.IsRelease){
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        }
        else{
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder okBuilder;
        if(android.os.Build.VERSION.SDK_INT<=19){
            okBuilder = new OkHttpClient.Builder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(8, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(new Ipv6Intercepter());
        }
        else{
            okBuilder = new OkHttpClient.Builder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(8, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(new Ipv6Intercepter());
        }

        ipv6Service = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getUpdateInfoUrl())   //请求接口域名
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okBuilder.build())
                .build()
                .create(SAPIService.class);
    }

    /**
     * Forwards the bundle id and platform unchanged, without the API version.
     */
    public Observable<AppUpdateResult> getAppUpdateInfo(String bundleId, String platform){
        return ipv6Service.getAppUpdateInfo(bundleId,platform);
    }
}
