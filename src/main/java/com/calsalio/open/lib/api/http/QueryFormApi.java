/*
 * Pairs a GET, which appends the map to the URL as query parameters, with a form POST, which puts
 * the map in the body. Both take an unencoded relative path and return an ApiResult of Object.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface QueryFormApi {
    @GET("{path}")
    Observable<ApiResult<Object>> getQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postForm(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);



}
