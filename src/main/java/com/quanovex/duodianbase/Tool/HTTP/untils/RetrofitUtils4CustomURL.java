/*
 * Builds Retrofit clients on demand for base URLs that are passed in per call or fixed to outside
 * lookup hosts. The singleton keeps one OkHttpClient.Builder with logging and 10-second timeouts.
 * Each request method builds a fresh Retrofit and OkHttpClient from it for its base URL, then
 * calls one CustomUrlService method. doGet reports the length of the loadingADCount response,
 * getAllBusinessDetail sends a signed, Base64-encoded account query, and the two connectivity
 * methods query fixed IPv4 and IPv6 lookup hosts.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.util.Base64;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.CustomUrlService;
import com.quanovex.duodianbase.Tool.sign.SignUtil;
import com.quanovex.duodianbase.obj.AccountDetailResult;
import com.quanovex.duodianbase.obj.AccountRequest;
import com.quanovex.duodianbase.obj.Ipv6TestResult;
import com.google.gson.Gson;
import com.lib.Tool.Log.LogDebug;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

public class RetrofitUtils4CustomURL {
    private static RetrofitUtils4CustomURL mInstance;
    private static Context mContext;
    /**
     * A builder is kept rather than a client, so each method calls build() and gets a new
     * OkHttpClient with the same settings.
     */
    private OkHttpClient.Builder okHttpClient;

    /**
     * The Context is stored only on the first call. getAllBusinessDetail later reads the package
     * name from it.
     */
    public static RetrofitUtils4CustomURL getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4CustomURL();
            mContext = context.getApplicationContext();
        }
        return mInstance;
    }

    /**
     * Unlike the other singletons, this client adds no Ipv6Intercepter and no custom socket
     * factory.
     */
    private RetrofitUtils4CustomURL() {
        MyLogInterceptor mInterceptor = new MyLogInterceptor();
        if (Application.IsRelease) {
            mInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            mInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

         okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).addInterceptor(mInterceptor);
    }


    /**
     * A null or empty URL emits a single 0 without making a request, so subscribers receive one
     * value on both paths.
     */
    public Observable<Long> doGet(String adInfoUrl, String adID) {
        if (adInfoUrl == null || adInfoUrl.equals(""))
            return Observable.just("").map(new Func1<String, Long>() {
                @Override
                public Long call(String s) {
                    return 0L;
                }
            });
        // No converter factory is added, so Retrofit's built-in handling returns the raw
        // ResponseBody whose length is read below. Retrofit rejects a base URL whose path doesn't
        // end in '/'.
        Retrofit couponRetrofit = new Retrofit.Builder()
                .baseUrl(adInfoUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient.build())
                .build();
        CustomUrlService customUrlService = couponRetrofit.create(CustomUrlService.class);
        return customUrlService.loadingADCount(adID).map(new Func1<ResponseBody, Long>() {
            @Override
            public Long call(ResponseBody responseBody) {
                try {
                    // contentLength returns the declared length, or -1 when the server sends none,
                    // for example with chunked encoding. In that case -1 is emitted, and 0 is
                    // emitted only when reading throws.
                    long a = responseBody.contentLength();
                    LogDebug.i("zjj", "get返回内容长度:" + a);
                    return a;

                } catch (Exception e) {
                    e.printStackTrace();
                    return 0L;
                }
            }
        });
    }

    /**
     * Unlike doGet, a null or empty URL returns null instead of an Observable, so callers must
     * check the result before subscribing.
     */
    public Observable<AccountDetailResult> getAllBusinessDetail(String url, String AccountName, String phoneModel, String betaKey, String mobile_key) {
        if (url == null || url.equals(""))
            return null;
        String business = getBusiness(AccountName);
        LogDebug.i("AllBusinessDetail", "business=" + business);
        // The signature is computed over the plain JSON before the Base64 step. Reordering these
        // lines would sign different input.
        String sign = SignUtil.createQuadafenServiceSign(business, betaKey);
        // NO_WRAP keeps the encoded text free of line breaks, so it travels as one value. getBytes
        // uses the platform default charset.
        business = Base64.encodeToString(business.getBytes(), Base64.NO_WRAP);
        LogDebug.i("AllBusinessDetail", "sign=" + sign);
        LogDebug.i("AllBusinessDetail", "business=" + business);
        Retrofit couponRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient.build())
                .build();
        CustomUrlService service = couponRetrofit.create(CustomUrlService.class);
        // The API version is sent as the literal "2.6", and the package name comes from the
        // Context stored by getInstance.
        return service.getAllBusinessDetail(phoneModel, business, sign, "2.6", mobile_key, mContext.getPackageName());
    }

    /**
     * Serializes a request with the fixed code "085", the given account and realtime_flag 0. The
     * result is the JSON that is signed and then encoded above.
     */
    private String getBusiness(String AccountName) {
        AccountRequest accountRequest = new AccountRequest();
        accountRequest.setCode("085");
        accountRequest.setAccount(AccountName);
        accountRequest.setRealtime_flag(0);
        return new Gson().toJson(accountRequest);
    }

    /**
     * Both connectivity checks build the same client and differ only in base host and service
     * method. This one uses the IPv4 lookup host.
     */
    public Observable<Ipv6TestResult> getIpv4Connectivity() {
        Retrofit couponRetrofit = new Retrofit.Builder()
                .baseUrl("http://ipv4.lookup.test-ipv6.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient.build())
                .build();
        CustomUrlService CustomUrlService = couponRetrofit.create(CustomUrlService.class);
        return CustomUrlService.getIpv4Connectivity();
    }

    /**
     * This mirrors getIpv4Connectivity against the IPv6 lookup host, and both return the same
     * result type so callers can compare them.
     */
    public Observable<Ipv6TestResult> getIpv6Connectivity() {
        Retrofit couponRetrofit = new Retrofit.Builder()
                .baseUrl("http://ipv6.lookup.test-ipv6.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient.build())
                .build();
        CustomUrlService CustomUrlService = couponRetrofit.create(CustomUrlService.class);
        return CustomUrlService.getIpv6Connectivity();
    }
}
