/*
 * Logs each HTTP exchange when the level is BODY: before the call, the request line, headers and
 * body; after it, the status, URL, elapsed time, headers and body of the response. At NONE the
 * request passes through with no logging at all. The response body is read with peekBody, which
 * leaves the real body for the rest of the chain to read.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import com.lib.Tool.Log.LogDebug;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志：NONE 不记录；BODY 记录请求与响应的行、头和正文（multipart 只记长度）。
 */
public class MyLogInterceptor implements Interceptor {

    public enum Level { NONE, BODY }

    private static final String TAG = "MyLogInterceptor";
    /**
     * 1 MiB is the most of a response body that peekBody copies for the log; any longer body is
     * cut off at that size.
     */
    private static final long MAX_BODY = 1024 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * volatile so that a level set on one thread is seen by intercept calls running on OkHttp's
     * threads.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        LogDebug.i(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        RequestBody body = request.body();
        if (body != null) {
            LogDebug.i(TAG, "request body: " + bodyText(body));
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogDebug.i(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        LogDebug.i(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + ms + "ms)\n" + response.headers());
        if (response.body() != null) {
            LogDebug.i(TAG, "response body: " + response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    private static String bodyText(RequestBody body) throws IOException {
        MediaType type = body.contentType();
        if (type != null && "multipart".equals(type.type())) {
            // contentLength returns -1 when the size is unknown.
            return "(multipart, " + body.contentLength() + " bytes)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // The charset comes from the content type, and falls back to UTF-8 when the content type
        // is absent or names no charset.
        return buffer.readString(type == null ? UTF8 : type.charset(UTF8));
    }
}
