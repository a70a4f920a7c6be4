/*
 * Builds the SSOService on first use and turns the screen-level calls into service calls. Every
 * request goes through an OkHttp client with a 30-second connect timeout, passing through
 * BaseInterceptor4SSO and then the log interceptor. Answers are parsed by Gson and come back as
 * RxJava Observables, which the callers subscribe to. CreateUrl assembles its multipart parts here
 * rather than in the service interface.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.BaseInterceptor4SSO;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SSOService;
import com.quanovex.duodianbase.obj.MakeShareResult;
import com.quanovex.duodianbase.obj.ShareListResult;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Obj.AttemptToShare;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Singleton that builds one Retrofit SSOService on HTTPGlobal.getSSOURL(); BaseInterceptor4SSO adds
 * the SSO parameters to every request.
 */
public class RetrofitUtils4SSO {
    private SSOService mSSOService;

    private static RetrofitUtils4SSO mInstance = null;

    /**
     * The instance is created on the first call; later calls return the same instance, so its
     * client and interceptors are shared by every SSO request.
     */
    public static RetrofitUtils4SSO getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4SSO();
        }
        return mInstance;
    }

    private RetrofitUtils4SSO() {
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        // Release builds log nothing, and all other builds log full bodies.
        if (Application.IsRelease) {
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        // Interceptors run in the order they are added, so the log shows each request after
        // BaseInterceptor4SSO has handled it.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new BaseInterceptor4SSO())
                .addInterceptor(logInterceptor);

        mSSOService = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getSSOURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okBuilder.build())
                .build()
                .create(SSOService.class);
    }

    /**
     * A null lastid asks for the newest page.
     */
    public Observable<ShareListResult> GetShareList(String userName, String accessToken, String lastid) {
        return mSSOService.GetShareList(userName, accessToken, lastid);
    }

    /**
     * Multipart: the share's url, title and introduction, and the first picture (if any) as the
     * file part "image". Null userName or accessToken leave their parts out.
     */
    public Observable<MakeShareResult> CreateUrl(String userName, String accessToken, AttemptToShare share, List<String> pictures) {
        Map<String, RequestBody> paramsMap = new HashMap<>();
        if (userName != null) {
            paramsMap.put("userName", RequestBody.create(MediaType.parse("text/plain"), userName));
        }
        if (accessToken != null) {
            paramsMap.put("accessToken", RequestBody.create(MediaType.parse("text/plain"), accessToken));
        }
        // url, title and introduction are always sent, taken from the AttemptToShare.
        paramsMap.put("url", RequestBody.create(MediaType.parse("text/plain"), share.getUrl()));
        paramsMap.put("title", RequestBody.create(MediaType.parse("text/plain"), share.getTitle()));
        paramsMap.put("introduction", RequestBody.create(MediaType.parse("text/plain"), share.getContent()));
        // Only the first path is sent, so any further pictures are ignored, and an empty list
        // sends no image part.
        if (pictures.size() > 0) {
            File file = new File(pictures.get(0));
            // The bytes come from BitmapUtil's compression of the picture, not from the raw file.
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), BitmapUtil.getBitmapBytesWithCompressLongsize(pictures.get(0), 1024));
            // Closes name="image" and adds the file name, as SendFeedBack does for its images.
            paramsMap.put("image\"; filename=\"" + file.getName(), image);
        }
        return mSSOService.CreateUrl(paramsMap);
    }
}
