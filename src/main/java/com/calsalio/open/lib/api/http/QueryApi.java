/*
 * Declares a single Retrofit GET whose caller-chosen path is inserted unencoded and whose map
 * becomes the query string.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface QueryApi {
    @GET("{path}")
    Observable<ApiResult<Object>> getQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

}
