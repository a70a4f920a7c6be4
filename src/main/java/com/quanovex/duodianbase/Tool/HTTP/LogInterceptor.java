/*
 * Logs every HTTP exchange to the debug log and to a daily file: the request, the elapsed time
 * with the response headers, and the full response body. The body is read with peekBody, and the
 * response is passed on with a new body built from that text and the original media type.
 */
package com.quanovex.duodianbase.Tool.HTTP;

import com.quanovex.duodianbase.Application;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        LogDebug.i("LogInterceptor", "request:" + request.toString());
        // The file name is the current date plus -HttpLog, giving one file per day.
        // Application.IsRelease is passed through to the file tool.
        Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+ "-HttpLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+ "  request:    "+request.toString() + "\n\n");
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        // The nanosecond difference divided by 1e6 gives milliseconds, so 12,345,678 ns prints as
        // 12.3ms.
        LogDebug.i("LogInterceptor", String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+ "-HttpLog" , new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+String.format(Locale.getDefault(), "   Received response for %s in %.1fms%n%s",response.request().url(), (t2 - t1) / 1e6d, response.headers()) + "\n");

        MediaType mediaType = response.body().contentType();
        long contentLength = response.body().contentLength();
        // contentLength is -1 when the length is unknown. In that case the peek is capped at
        // Long.MAX_VALUE, which reads the whole body, instead of using a negative limit.
        String content = response.peekBody(contentLength < 0 ? Long.MAX_VALUE : contentLength).string();
        LogDebug.i("LogInterceptor", "response body:" + content);
        Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+ "-HttpLog" , new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+ "  response body:    "+content + "\n\n");
        return response.newBuilder()
                .body(ResponseBody.create(mediaType,content))
                .build();
    }
}
