/*
 * Declares two GET calls of identical shape. Each appends the caller's map as query parameters to
 * an unencoded relative path and returns an Observable of ApiResult of Object.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface QueryPairApi {
    @GET("{path}")
    Observable<ApiResult<Object>> getQueryOne(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<Object>> getQueryTwo(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);
}
