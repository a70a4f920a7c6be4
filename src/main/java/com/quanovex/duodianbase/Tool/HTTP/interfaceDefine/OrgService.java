/*
 * Looks up organisation information at otherplatformapi from a service name, area id and API
 * version, returned as an Observable.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.OrganizationInfoResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrgService {
    /**
     * The third argument is sent under the query key apiver.
     */
    @GET("otherplatformapi?")
    Observable<OrganizationInfoResult> GetOrganizationInfo(@Query("service") String service,
                                                           @Query("areaid") String areaid,
                                                           @Query("apiver") String version);
}
