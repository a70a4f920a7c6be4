/*
 * Keeps one lazily created client for the service whose base URL comes from IpV6HTTPGlobal, and
 * forwards each call to an Ipv6Service proxy. getInstance builds the object on first use and fills
 * the public static app fields from Global and the application Context. The constructor sets up
 * OkHttp with logging and Ipv6Intercepter, then creates the Retrofit proxy once. Each request
 * method only delegates and returns an Observable that sends the request when subscribed.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.obj.StatisticResponse;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.Ipv6Service;
import com.quanovex.duodianbase.Tool.HTTP.untils.apiSign.Ipv6Intercepter;

import com.lib.DrCOMWS.obj.SubmitHistoryResult;
import com.lib.DrCOMWS.obj.SubmitNum;
import com.lib.Tool.IpV6HTTPGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.litepal.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4Ipv6 {
    private static RetrofitUtils4Ipv6 mInstance;
    public static String mAppver;
    public static String mAppname;
    /**
     * mAppver, mAppname and mPkgname stay null until the first getInstance call sets them.
     */
    public static String mMobilekey;
    public static String mApiver = "2.6";
    public static String mPkgname;

    private static Context mContext;
    private Ipv6Service ipv6Service;

    /**
     * Later calls ignore their Context and return the first instance. The constructor runs before
     * mContext is assigned, so it must not read it.
     */
    public static RetrofitUtils4Ipv6 getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4Ipv6();
            mContext = context.getApplicationContext();
            mAppver = Global.appVersion;
            mAppname = mContext.getString(R.string.app_name);
            mPkgname = mContext.getPackageName();
        }
        return mInstance;
    }

    private RetrofitUtils4Ipv6() {
        MyLogInterceptor mInterceptor = new MyLogInterceptor();
        // Release builds log nothing, and other builds log full bodies.
        if (Application.IsRelease) {
            mInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            mInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder okhttpBuilder = null;
        // Older devices get a custom SSL socket factory
        if (Build.VERSION.SDK_INT <= 19) {
            // Both branches use 8-second connect and read timeouts and add the logger before
            // Ipv6Intercepter. The logger therefore records a request before that interceptor runs
            // and its response after.
            okhttpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(8, TimeUnit.SECONDS)
                    .addInterceptor(mInterceptor)
                    .addInterceptor(new Ipv6Intercepter())
                    .sslSocketFactory(HttpsUtils.createSSLSocketFactory());
        } else {
            okhttpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(8, TimeUnit.SECONDS)
                    .addInterceptor(mInterceptor)
                    .addInterceptor(new Ipv6Intercepter());
        }
        // The base URL is read once here. Because the instance is cached in a static field, a
        // later change in IpV6HTTPGlobal doesn't reach this service for the rest of the process.
        String baseUrl = IpV6HTTPGlobal.getBaseUrl();
        Retrofit ipv6Retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okhttpBuilder.build())
                .build();
        // Every instance method delegates to this proxy, created once per process.
        ipv6Service = ipv6Retrofit.create(Ipv6Service.class);
    }

    public Observable<SubmitHistoryResult> getSubmitHistory(String account, long time) {
        return ipv6Service.getSubmitHistory(account, time);
    }

    /**
     * Each diagnostic value is passed as its own argument, in the same order. How each one is
     * encoded is decided by the Ipv6Service declaration.
     */
    public Observable<SubmitNum> submitNetworkDiagnose0(String account, int network, String ip, String gateway,
                                                        int mtu, int icmpPack, String dns0, String dns1, String host, int hop,
                                                        String traceRouteCount, String pingStatus, String pingCount, String localDnsCount,
                                                        String publicDnsCount, int zeroLossCount, int connectCount,
                                                        String localDnsIP, String publicDnsIP, String pingTime, String pingFailCount) {
        return ipv6Service.submitNetworkDiagnose0(account, network, ip, gateway, mtu, icmpPack, dns0, dns1, host, hop, traceRouteCount, pingStatus, pingCount, localDnsCount, publicDnsCount, zeroLossCount, connectCount, localDnsIP, publicDnsIP, pingTime, pingFailCount);
    }

    /**
     * This variant takes a prebuilt body, so the caller controls its content type and
     * serialization.
     */
    public Observable<SubmitNum> submitNetworkDiagnose(RequestBody body) {
        return ipv6Service.submitNetworkDiagnose(body);
    }

    public Observable<StatisticResponse> submitNetworkInfo2(RequestBody body) {
        return ipv6Service.submitNetworkInfo2(body);
    }

    public Observable<StatisticResponse> submitNetworkInfo(String ROOT_path) {
        return ipv6Service.submitNetworkInfo(ROOT_path);
    }

}
