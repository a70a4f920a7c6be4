/*
 * Downloads from whatever address is passed at call time and returns the raw body as an
 * Observable.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface FileService {
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
