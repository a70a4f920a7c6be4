/*
 * OkHttp interceptor that adds a fixed parameter set (uid, application id, cjinfo, API version,
 * timestamp, nonce and signature) to every request passing through it. Form-encoded POSTs get the
 * parameters appended to their body, and all other requests get them as query parameters. The base
 * values are copied from static fields into a per-instance map when the interceptor is
 * constructed. The timestamp, nonce and signature entries are rewritten on each call before the
 * map is emitted.
 */
package com.quanovex.duodianbase.Tool.HTTP;

import com.quanovex.duodianbase.Global.GlobalVariables;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BaseInterceptor4SSO implements Interceptor {

    /**
     * These static fields read GlobalVariables once, at class load. The constructor copies
     * whatever they hold at that moment, so later changes reach only interceptors built
     * afterwards.
     */
    public static String mUid = GlobalVariables.U_ID;
    public static String mApplicationid = GlobalVariables.APPLICATION_ID;
    public static String mCjinfo = GlobalVariables.CJ_INFO;
    public static String mApiver = "2.6";
    /**
     * Shared by every request through this instance. The same keys are overwritten on each call,
     * so the map holds seven entries once a request has passed through.
     */
    Map<String, String> mParamsMap = new HashMap<>();

    public BaseInterceptor4SSO() {
        mParamsMap.put("uid", mUid);
        mParamsMap.put("applicationid", mApplicationid);
        mParamsMap.put("cjinfo", mCjinfo);
        mParamsMap.put("apiver", mApiver);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request;
        // The copied builder keeps the original method, headers and URL; the inject methods
        // replace only the body or the URL.
        Request.Builder requestBuilder = originalRequest.newBuilder();

        // form-encoded POST bodies get the params appended to the body, everything else to the URL
        if (originalRequest.method().equals("POST") && originalRequest.body().contentType() != null
                && originalRequest.body().contentType().subtype().equals("x-www-form-urlencoded")) {
            injectParamsIntoPostbody(originalRequest, requestBuilder);
        } else {
            injectParamsIntoUrl(originalRequest, requestBuilder);
        }

        request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * Reads the existing body as UTF-8 text and appends the encoded parameters, so an old body a=1
     * becomes a=1&uid=...&apiver=2.6 and so on, while an empty body gets no leading ampersand.
     * Parameter order follows HashMap iteration and is not fixed. The new body is sent with a form
     * content type that states charset UTF-8.
     */
    private void injectParamsIntoPostbody(Request request, Request.Builder requestBuilder) {
        FormBody.Builder newFormBody = new FormBody.Builder();

        String oldBody = bodyToString(request.body());

        mParamsMap.put("timestamp", "1234657"); // 必须在sign之前put
        mParamsMap.put("nonce", "1234657"); // 必须在sign之前put
        String signature = "";
        mParamsMap.put("signature", signature);

        if (mParamsMap.size() > 0) {
            for (Map.Entry<String, String> entry : mParamsMap.entrySet()) {
                newFormBody.add(entry.getKey(), entry.getValue());
            }
        }

        FormBody formBody = newFormBody.build();
        String postBody = oldBody + ((oldBody.length() > 0) ? "&" : "") + bodyToString(formBody);

        requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBody));
    }

    /**
     * addQueryParameter appends rather than replaces, so a URL that already carries, say, uid ends
     * up with two uid values.
     */
    private void injectParamsIntoUrl(Request request, Request.Builder requestBuilder) {
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        request.url().query();

        mParamsMap.put("timestamp", "1234657"); // 必须在sign之前put
        mParamsMap.put("nonce", "1234657"); // 必须在sign之前put
        String signature = "";
        mParamsMap.put("signature", signature);

        if (mParamsMap.size() > 0) {
            for (Map.Entry<String, String> entry : mParamsMap.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        requestBuilder.url(httpUrlBuilder.build());
    }

    /**
     * Serialises a body to a UTF-8 string through an okio Buffer. A null body gives an empty
     * string, and a write failure gives the literal text did not work, which the caller then
     * treats as the old body.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
